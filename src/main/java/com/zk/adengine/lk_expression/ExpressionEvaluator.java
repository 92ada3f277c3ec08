/*
 * Recursive-descent evaluator. sum handles + and -, product handles * and /, and unary handles
 * minus, parentheses and single tokens; all of them move one shared cursor through the text.
 * Intermediate results are strings, and arithmetic writes floats back with String.valueOf. For
 * example, "2+3*4" gives product 12.0 and then "14.0", and even a lone "2" comes back as "2.0".
 * Any parse error makes the whole text the result. With follow on, each variable name read is
 * watched, and a change re-runs evaluate, which calls the callback again.
 */
package com.zk.adengine.lk_expression;

import java.util.HashSet;
import java.util.Set;

import com.zk.adengine.lk_sdk.SdkContext;

/**
 * Evaluates an expression of numbers, variable names (letters, digits, '_' and '.', starting with
 * a letter or '_'), + - * /, unary minus and parentheses. A lone variable gives its value as it
 * is, so a variable may hold any text; in arithmetic an unset or non-numeric value counts as 0.
 * Text that is not such an expression, JSON for instance, stands for itself.
 */
public class ExpressionEvaluator {

    private final SdkContext sdk;
    private final String expression;
    private final ExpressionCallback callback;
    private final boolean follow;
    /**
     * Each name is watched only once per evaluator, so later evaluations do not add duplicate
     * watchers.
     */
    private final Set<String> watched = new HashSet<>();
    /**
     * The cursor shared by all parse methods.
     */
    private int pos;

    /**
     * Calls back at once with the result, and again whenever a variable it reads changes.
     */
    public ExpressionEvaluator(SdkContext sdk, String expression, ExpressionCallback callback) {
        this(sdk, expression, callback, true);
    }

    /**
     * Without follow the expression is evaluated once.
     */
    ExpressionEvaluator(SdkContext sdk, String expression, ExpressionCallback callback, boolean follow) {
        this.sdk = sdk;
        this.expression = expression;
        this.callback = callback;
        this.follow = follow;
        evaluate();
    }

    private void evaluate() {
        String result;
        try {
            // Reset because evaluate runs again each time a watched variable changes.
            pos = 0;
            result = sum();
            // Leftover text means this was not a whole expression. For example, "a b" stops after
            // "a", and the text itself is the result.
            if (peek() != 0) {
                throw new IllegalArgumentException(expression);
            }
        } catch (RuntimeException e) {
            // Names read before the failure stay watched, so a change to them still re-runs the
            // evaluation.
            result = expression;
        }
        callback.onResult(result);
    }

    private String sum() {
        String value = product();
        // Evaluated left to right: "8-2-1" gives 6.0 and then 5.0.
        for (char op = peek(); op == '+' || op == '-'; op = peek()) {
            pos++;
            float right = number(product());
            value = String.valueOf(op == '+' ? number(value) + right : number(value) - right);
        }
        return value;
    }

    private String product() {
        String value = unary();
        for (char op = peek(); op == '*' || op == '/'; op = peek()) {
            pos++;
            float right = number(unary());
            // Float division does not throw, so "1/0" gives "Infinity" instead of falling back to
            // the text.
            value = String.valueOf(op == '*' ? number(value) * right : number(value) / right);
        }
        return value;
    }

    private String unary() {
        if (peek() == '-') {
            pos++;
            // Recursive, so "--2" gives 2.0. A minus in front of a variable turns text into a
            // number, with unreadable text counting as 0.
            return String.valueOf(-number(unary()));
        }
        if (peek() == '(') {
            pos++;
            String value = sum();
            if (peek() != ')') {
                throw new IllegalArgumentException(expression);
            }
            pos++;
            return value;
        }
        int start = pos;
        while (pos < expression.length() && (Character.isLetterOrDigit(expression.charAt(pos))
                || expression.charAt(pos) == '.' || expression.charAt(pos) == '_')) {
            pos++;
        }
        String token = expression.substring(start, pos);
        // An empty token (as at "{" in JSON) or one like "3abc" makes Float.parseFloat throw,
        // which sends the whole text back as the result.
        if (token.isEmpty() || Character.isDigit(token.charAt(0)) || token.charAt(0) == '.') {
            return String.valueOf(Float.parseFloat(token));
        }
        if (follow && watched.add(token)) {
            // Registered before reading, so a watcher exists even for a name that has not been set
            // yet.
            sdk.variables.watch(token, this::evaluate);
        }
        // Returned as stored. An unset name alone therefore gives a null result.
        return sdk.variables.getVariable(token);
    }

    /**
     * The next character after spaces, 0 at the end.
     */
    private char peek() {
        while (pos < expression.length() && expression.charAt(pos) == ' ') {
            pos++;
        }
        // Returns char 0 at the end of the text, which no operator test matches.
        return pos < expression.length() ? expression.charAt(pos) : 0;
    }

    private static float number(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            // Both null (an unset variable) and non-numeric text count as 0 in arithmetic.
            return 0;
        }
    }

    public interface ExpressionCallback {
        void onResult(String str);
    }
}
