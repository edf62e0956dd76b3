/*
 * Compares two operands as doubles after converting numbers and numeric strings, supporting
 * equality and the four ordering operators.
 */
package com.salesforce.marketingcloud.predicate;

import android.annotation.SuppressLint;

import com.salesforce.marketingcloud.Query.Operator;

import java.util.Locale;

@SuppressLint("UnknownNullness")
public class DoublePredicate extends AbstractPredicate<Double> {
	public DoublePredicate(Object left, Operator op, Object right) {
		super(left, op, right);
	}

	@Override protected boolean compare(Double left, Operator op, Double right) {
		if (left == null || right == null) {
			return false;
		}

		switch (op) {
			case EQ:
				// Unboxing compares values, not Double objects; under primitive rules 0.0 equals
				// -0.0 and NaN equals nothing, so NEQ with a NaN operand is true.
				return left.doubleValue() == right.doubleValue();
			case NEQ:
				return left.doubleValue() != right.doubleValue();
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
					String.format(Locale.ENGLISH, "Operator %s not supported for Double data types.", op));
		}
	}

	@Override protected Double convert(Object value) {
		if (value instanceof Double) {
			return (Double) value;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		// A string that does not parse, such as "abc", becomes null, which makes compare return
		// false.
		if (value instanceof String) {
			try {
				return Double.parseDouble((String) value);
			} catch (NumberFormatException ignored) {
			}
		}

		return null;
	}
}
