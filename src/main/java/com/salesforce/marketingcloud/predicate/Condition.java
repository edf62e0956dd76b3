/*
 * Base for checkable conditions: check runs the subclass's evaluate at most once per instance,
 * caches the outcome and logs the description with passed or failed on every call; two shared
 * constants always pass or always fail.
 */
package com.salesforce.marketingcloud.predicate;

import com.salesforce.marketingcloud.SdkLogger;

public abstract class Condition {

	public static final Condition TRUE_CONDITION = new Condition() {
		@Override protected boolean evaluate() {
			return true;
		}

		@Override protected String describe() {
			return "true";
		}
	};

	public static final Condition FALSE_CONDITION = new Condition() {
		@Override protected boolean evaluate() {
			return false;
		}

		@Override protected String describe() {
			return "false";
		}
	};

	private static final String TAG = SdkLogger.tag(Condition.class);
	/**
	 * Null means not yet evaluated.
	 */
	private Boolean result;

	protected abstract boolean evaluate();

	protected abstract String describe();

	public final boolean check() {
		// Evaluated only once; later calls reuse the cached result.
		if (result == null) {
			result = evaluate();
		}

		SdkLogger.log(TAG, "%s %s", describe(), result ? "passed" : "failed");
		return result;
	}
}
