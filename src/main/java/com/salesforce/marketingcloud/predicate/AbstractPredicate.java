/*
 * Typed predicate base: raw operands and an operator are stored, and at evaluation each operand is
 * turned into T by the subclass's convert and then handed to its compare. Any exception from
 * either step yields false instead of propagating.
 */
package com.salesforce.marketingcloud.predicate;

import android.annotation.SuppressLint;

import com.salesforce.marketingcloud.Query.Operator;
import com.salesforce.marketingcloud.SdkLogger;

@SuppressLint("UnknownNullness")
public abstract class AbstractPredicate<T> extends Condition {

	private static final String TAG = SdkLogger.tag(AbstractPredicate.class);
	private final Object leftValue;
	private final Operator operator;
	private final Object rightValue;
	private final String description;

	AbstractPredicate(Object left, Operator op, Object right) {
		leftValue = left;
		operator = op;
		rightValue = right;
		// The text is built once from the raw operands, so a null operand shows as "null".
		description = String.format("%s %s %s", left, op, right);
	}

	protected abstract boolean compare(T left, Operator op, T right);

	protected abstract T convert(Object value);

	@Override protected final boolean evaluate() {
		try {
			return compare(convert(leftValue), operator, convert(rightValue));
		} catch (Exception me) {
			SdkLogger.logThrowable(TAG, me, "Unable to evaluate predicate.  Returning default value of 'false'");
			return false;
		}
	}

	@Override protected String describe() {
		return description;
	}
}
