/*
 * Compares two operands as ints after converting numbers and numeric strings, supporting equality
 * and the four ordering operators.
 */
package com.salesforce.marketingcloud.predicate;

import android.annotation.SuppressLint;

import com.salesforce.marketingcloud.Query.Operator;

import java.util.Locale;

@SuppressLint("UnknownNullness")
public class IntegerPredicate extends AbstractPredicate<Integer> {
	public IntegerPredicate(Object left, Operator op, Object right) {
		super(left, op, right);
	}

	@Override protected boolean compare(Integer left, Operator op, Integer right) {
		if (left == null || right == null) {
			return false;
		}

		switch (op) {
			case EQ:
				return left.equals(right);
			case NEQ:
				return !left.equals(right);
			case LT:
				return left < right;
			case GT:
				return left > right;
			case LTEQ:
				return left <= right;
			case GTEQ:
				return left >= right;
			default:
				throw new UnsupportedOperationException(
					String.format(Locale.ENGLISH, "Operator %s not supported for Integer data types.", op));
		}
	}

	@Override protected Integer convert(Object value) {
		if (value instanceof Integer) {
			return (Integer) value;
		}
		if (value instanceof Number) {
			// Non-Integer numbers are narrowed by intValue, so 3.9 becomes 3 and EQ against 3
			// passes; a long beyond the int range wraps.
			return ((Number) value).intValue();
		}

		if (value instanceof String) {
			try {
				// Strings must be whole integers: "3.9" throws, is ignored and yields null, unlike
				// the Double 3.9 handled above.
				return Integer.parseInt((String) value);
			} catch (NumberFormatException ignored) {
			}
		}
		return null;
	}
}
