/*
 * Compares two operands as booleans, supporting only equality and inequality.
 */
package com.salesforce.marketingcloud.predicate;

import android.annotation.SuppressLint;

import com.salesforce.marketingcloud.Query.Operator;

import java.util.Locale;

@SuppressLint("UnknownNullness")
public class BooleanPredicate extends AbstractPredicate<Boolean> {

	public BooleanPredicate(Object left, Operator op, Object right) {
		super(left, op, right);
	}

	@Override protected boolean compare(Boolean left, Operator op, Boolean right) {
		// An operand that convert could not read makes every operator fail, so NEQ between true
		// and "yes" is false, not true.
		if (left == null || right == null) {
			return false;
		}

		switch (op) {
			case EQ:
				return left == right;
			case NEQ:
				return left != right;
			default:
				throw new UnsupportedOperationException(
					String.format(Locale.ENGLISH, "Operator %s not supported for Boolean data types.", op));
		}
	}

	@Override protected Boolean convert(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// Strings match case-insensitively: "TRUE" and "False" convert, while "1" or "yes" fall
		// through to null.
		if (value instanceof String) {
			String s = (String) value;
			if ("true".equalsIgnoreCase(s)) return true;
			if ("false".equalsIgnoreCase(s)) return false;
		}

		return null;
	}
}
