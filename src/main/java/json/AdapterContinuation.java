/*
 * Continuation that, when resumed, stores the resumed value in result, sets the top bit of label
 * and calls the static method b of a_2 again with itself, so that method can pick up from the
 * state kept in this object.
 */
package json;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import support.SpilledValue;

public final class AdapterContinuation extends ContinuationImpl {

    public final com.unity3d.scar.adapter.common.a_2 liveData;
    public Object result;
    public int label;
    public SpilledValue callback;
    public com.unity3d.scar.adapter.common.a_2 adapter;
    public LinkedHashMap extras;
    public String text;

    public AdapterContinuation(com.unity3d.scar.adapter.common.a_2 liveData, BaseContinuationImpl continuation) {
        super(continuation);
        this.liveData = liveData;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit, so a label of 1 becomes 0x80000001 and
        // the low bits still hold 1.
        this.label |= Integer.MIN_VALUE;
        return com.unity3d.scar.adapter.common.a_2.b(this.liveData, null, this);
    }
}
