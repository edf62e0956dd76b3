/*
 * Stand-in for the Marketing Cloud SDK's Query (com.salesforce.marketingcloud:marketingcloudsdk):
 * only its Operator, which the SDK's predicate classes copied into src compare with.
 */
package com.salesforce.marketingcloud;

public final class Query {
    private Query() {
    }

    public enum Operator {
        EQ, NEQ, LT, GT, LTEQ, GTEQ, REGEX
    }
}
