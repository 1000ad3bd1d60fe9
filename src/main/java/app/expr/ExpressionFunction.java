/*
 * Callable function whose body is an Expression built from a string, with a name, declared
 * parameters, a result type and a list of parameter names. On each call, invoke binds the names to
 * the call's arguments by position. It puts those bindings with the caller's variables in a new
 * EvaluationContext that reuses the caller's callbacks and dispatchers. A fresh Evaluator then
 * evaluates the body in that context. It reports itself as not suspending.
 */
package app.expr;

import arguments.ArgumentMap;
import collections.CollectionUtils;
import dispatch.Dispatcher;
import evaluation.EvaluationContext;
import evaluator.Evaluator;
import expr.CallExpression;
import expr.Expression;
import expr.Function;
import expr.ValueType;
import variables.ScopedVariables;
import variables.VariableSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExpressionFunction extends Function {
    public final String name;
    public final ArrayList params;
    public final ValueType type;
    public final ArrayList paramNames;
    public final Expression expression;

    /**
     * params is what getParams returns, while paramNames drives binding in invoke; the code does
     * not check that the two lists agree.
     */
    public ExpressionFunction(String str, ArrayList list, ValueType valueType, ArrayList arrayList, String str2) {
        this.name = str;
        this.params = list;
        this.type = valueType;
        this.paramNames = arrayList;
        this.expression = new Expression(str2);
    }

    @Override
    public final List getParams() {
        return this.params;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ValueType getType() {
        return this.type;
    }

    @Override
    public final boolean isSuspending() {
        return false;
    }

    @Override
    public final Object invoke(EvaluationContext context, CallExpression call, List list) {
        // bind each declared parameter name to the argument at the same position
        Map linkedHashMap = new LinkedHashMap();
        // The LinkedHashMap keeps bindings in parameter order, and a repeated name keeps its last
        // argument. Example: names [x, y] with arguments [3, 4] bind x=3 and y=4; extra arguments
        // are ignored, and fewer arguments than names make list.get throw.
        int index = 0;
        for (Object obj : this.paramNames) {
            int next = index + 1;
            // Guards the counter against int overflow before it is used as an index.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            linkedHashMap.put((String) obj, list.get(index));
            index = next;
        }
        // A new context is built for each call instead of changing the caller's, and it reuses the
        // caller's callbacks and both dispatchers.
        EvaluationContext context2 = new EvaluationContext(new ScopedVariables((VariableSource) context.variables, new ArgumentMap(linkedHashMap)), (androidx.media3.exoplayer.analytics.a_2) context.callbacks, (Dispatcher) context.primaryDispatcher, (Dispatcher) context.secondaryDispatcher);
        return new Evaluator(context2).evaluate(this.expression);
    }
}
