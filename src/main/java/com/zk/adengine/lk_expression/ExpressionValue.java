/*
 * Holds one float attribute that an expression drives. The evaluator's string results are parsed
 * into value, and from the second result on, the listener is told the name and the new value. The
 * default stands in whenever the text does not parse.
 */
package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.SdkContext;

/**
 * A named float attribute given by an expression (see ExpressionEvaluator). A missing expression,
 * or one that gives no number, leaves the default.
 */
public class ExpressionValue {

    private final String name;
    private final float defaultValue;
    private ExpressionListener listener;
    private float value;

    /**
     * With follow, the value is evaluated again whenever a variable it reads changes, and the
     * listener is told; without it the expression is evaluated once. setValue lasts until the
     * next change.
     */
    public ExpressionValue(SdkContext sdk, String name, String expression, float defaultValue, ExpressionListener listener, boolean follow) {
        this.name = name;
        this.defaultValue = defaultValue;
        // Holds the default until the first result, or forever if there is no expression.
        this.value = defaultValue;
        if (expression != null) {
            // The evaluator calls back during its own construction, so update first runs here
            // while listener is still null.
            new ExpressionEvaluator(sdk, expression, new ExpressionEvaluator.ExpressionCallback() {
                @Override
                public void onResult(String str) {
                    update(str);
                }
            }, follow);
        }
        // Set after the first evaluation, so the listener hears only of changes.
        this.listener = listener;
    }

    private void update(String str) {
        try {
            // A null or non-numeric result resets the value to the default; it does not keep the
            // previous value.
            value = Float.parseFloat(str);
        } catch (RuntimeException e) {
            value = defaultValue;
        }
        if (listener != null) {
            listener.setTranslation(name, value);
        }
    }

    public float getValue() {
        return value;
    }

    public void setValue(float f) {
        // The listener is not told about this change, and the next result from the expression
        // overwrites it.
        value = f;
    }

    public interface ExpressionListener {
        void setTranslation(String str, float f);
    }
}
