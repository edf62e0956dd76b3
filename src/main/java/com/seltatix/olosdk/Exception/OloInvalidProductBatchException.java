/*
 * Builds an exception whose message joins the a field of each h_2 entry with a comma and space,
 * and passes code 120. For example, "x" and "y" give "x, y".
 */
package com.seltatix.olosdk.Exception;

import android.text.TextUtils;

import app.json.h_2;

public class OloInvalidProductBatchException extends OloException {
    public OloInvalidProductBatchException(h_2[] resultsFailed) {
        super(join(resultsFailed), 120);
    }

    private static String join(h_2[] resultsFailed) {
        String[] array = new String[resultsFailed.length];

        for (int k = 0; k < resultsFailed.length; k++) {
            array[k] = resultsFailed[k].a;
        }

        return TextUtils.join(", ", array);
    }
}
