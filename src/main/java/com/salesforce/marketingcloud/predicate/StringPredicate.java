/*
 * Compares two operands as strings, supporting equality, inequality and regular expression
 * matching.
 */
package com.salesforce.marketingcloud.predicate;

import android.annotation.SuppressLint;

import com.salesforce.marketingcloud.Query.Operator;

import java.util.Locale;

@SuppressLint("UnknownNullness")
public class StringPredicate extends AbstractPredicate<String> {

	public StringPredicate(Object left, Operator op, Object right) {
		super(left, op, right);
	}

	@Override protected boolean compare(String left, Operator op, String right) {
		if (left == null || right == null) {
			return false;
		}

		switch (op) {
			case EQ:
				return left.equals(right);
			case NEQ:
				return !left.equals(right);
			case REGEX:
				// The right operand is the pattern and must match all of left; a malformed pattern
				// throws, which evaluate turns into false.
				return left.matches(right);
			default:
				throw new UnsupportedOperationException(
					String.format(Locale.ENGLISH, "Operator %s not supported for String data types.", op));
		}
	}

	@Override protected String convert(Object value) {
		// Non-strings use their String.valueOf text, so Integer 5 gives "5" but Double 5 gives
		// "5.0".
		return value instanceof String ? (String) value : value != null ? String.valueOf(value) : null;
	}
}
