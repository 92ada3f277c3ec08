/*
 * Wraps another UGenEventHandler and decides, for each event, whether to pass the request straight
 * through or to run a lookup first, keyed by the request data's "type". handleEvent asks
 * isCacheValid; when it says no, forwardToDelegate receives the request unchanged. Otherwise
 * requestWithCache packs the request, callback and listener into a DispatchTask. On success it
 * stores that task in cache, and onCacheResult swaps in a request rebuilt by buildResponse before
 * handing the task to result.u. The task's own u() is what forwards to the delegate, and the
 * blocked flag stops both the success path and the failure fallback.
 */
package app.event;

import android.util.Log;

import com.bytedance.sdk.component.oe.u.u_2;
import com.bytedance.sdk.component.oe.z.f_2;
import com.bytedance.sdk.component.oe.z.z_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.EventRequest;
import app.core.UGenEventHandler;

import app.interaction.Interaction;

import app.util.ValueParser;

import app.widget.Widget;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher implements UGenEventHandler {
    /**
     * Defaults to true and is one of the gates checked by isCacheValid, together with version and
     * params.
     */
    public boolean enabled = true;
    /**
     * Stays null until setVersion is called, which keeps isCacheValid false and sends every event
     * straight to the delegate.
     */
    public String version;
    /**
     * Receives every forwarded request and every onUGenEvent; while it is null, both are dropped
     * without notice.
     */
    public UGenEventHandler delegate;
    /**
     * While true, onCacheResult returns early and a failed lookup does not fall back, so the
     * request does not reach the delegate.
     */
    public boolean blocked = false;
    /**
     * Handed to the lookup builder through f(params); it must be non-null before the lookup path
     * is taken.
     */
    public JSONObject params;

    public EventDispatcher(UGenEventHandler delegate) {
        this.delegate = delegate;
    }

    /**
     * The task of the lookup whose result is being handled. Each request gets its own task, so a
     * second request does not overwrite the request, callback and listener of a pending one.
     */
    public volatile DispatchTask cache;
    /**
     * Creation is double-checked under the DispatchTask class lock, and the volatile field makes
     * the new task visible to other threads. On the success path, requestWithCache has already set
     * cache to the current task, so this returns that task.
     */
    public final DispatchTask getCache() {
        if (cache != null) {
            return cache;
        }
        synchronized (DispatchTask.class) {
            if (cache != null) {
                return cache;
            }
            cache = new DispatchTask();
        }
        return cache;
    }
    /**
     * Holds one request with its callback and listener until u() is invoked, which passes all
     * three to forwardToDelegate.
     */
    public class DispatchTask implements com.bytedance.sdk.component.oe.it.f_2 {
        public EventRequest request;
        public Callback callback;
        public Listener listener;

        public void setRequest(EventRequest request) {
            this.request = request;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void u() {
            forwardToDelegate(request, callback, listener);
        }
    }

    /**
     * Overwrites the task's request with the rebuilt one, so the delegate later sees the rebuilt
     * request; buildResponse returns the original when it cannot build a new one.
     */
    public final void onCacheResult(u_2 result) {
        if (blocked) {
            return;
        }
        DispatchTask task = getCache();
        task.setRequest(buildResponse(task.request, result));
        result.u(task);
    }

    /**
     * 请求委托
     *
     * @param request  请求
     */
    public final void forwardToDelegate(EventRequest request, Callback callback, Listener listener) {
        // The callback and listener are only ever handed to the delegate, so with no delegate this
        // class notifies neither of them.
        if (delegate == null) {
            return;
        }
        delegate.handleEvent(request, callback, listener);
    }
    public void setBlocked(boolean block){
        this.blocked = block;
    }

    /**
     * Builds a new request that keeps the original key and whose data is the JSON of the result's
     * x() node. The parser's u and f lists can add a next and a fallback request, each built from
     * the first element only. The original request is returned when either argument is null or it
     * has no widget.
     */
    public EventRequest buildResponse(EventRequest request, u_2 result) {
        if (request == null || result == null) {
            return request;
        }
        EventRequest response = new EventRequest();
        Widget component = request.getWidget();
        if (component == null) {
            return request;
        }
        response.setKey(request.getKey());
        com.bytedance.sdk.component.oe.z.u_2 root = result.x();
        JSONObject obj = buildJson(component, response, root);
        z_2 parser = f_2.INSTANCE
                .u(result.it());
        List<com.bytedance.sdk.component.oe.z.u_2> nextNodes = parser.u(root, component.getData(), new HashMap<>());
        response.setData(obj);
        // A null first element returns at once, so the fallback list is then never consulted.
        if (!nextNodes.isEmpty()) {
            com.bytedance.sdk.component.oe.z.u_2 node = nextNodes.get(0);
            if (node == null) {
                return response;
            }
            EventRequest next = new EventRequest();
            next.setData(buildJson(component, next, node));
            next.setWidget(component);
            response.setNext(next);
        }
        // Evaluated against the same root node and widget data as the next-node call, each with
        // its own empty map.
        List<com.bytedance.sdk.component.oe.z.u_2> fallbackNodes = parser.f(root, component.getData(), new HashMap<>());
        if (!fallbackNodes.isEmpty()) {
            com.bytedance.sdk.component.oe.z.u_2 node = fallbackNodes.get(0);
            if (node == null) {
                return response;
            }
            EventRequest fallback = new EventRequest();
            fallback.setData(buildJson(component, fallback, node));
            fallback.setWidget(component);
            response.setFallback(fallback);
        }
        return response;
    }


    /**
     * Also assigns component as the widget of request, although only the JSON is returned. The
     * object holds "type" from node.u() plus one string entry per attribute, so an attribute named
     * "type" overwrites it. A null node yields an empty object and leaves the widget unset.
     */
    public final JSONObject buildJson(Widget component, EventRequest request, com.bytedance.sdk.component.oe.z.u_2 node) {
        try {
            JSONObject json = new JSONObject();
            if (node == null) {
                return json;
            }
            Map<String, String> attributes = node.z();
            String type = node.u();
            request.setWidget(component);
            // 将类型和属性转换为JSON对象
            json.put("type", type);
            if (attributes != null && !attributes.isEmpty()) {
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            return json;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 设置参数
     *
     * @param params 参数
     */
    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * 设置缓存为可用状态
     *
     * @param enabled 是否可用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 是否需要启用缓存
     *
     * @return 是否需要启用缓存
     */
    public boolean isCacheValid() {
        // The major version is compared as a number: "3", "3.5" and "10" qualify, "2.9" does not.
        // Params must also be set.
        return enabled && version != null && ValueParser.parseInt(version.split("\\.")[0], 0) >= 3 && params != null;
    }

    /**
     * 带缓存的事件分发
     *
     * @param request  请求
     */
    public final void requestWithCache(EventRequest request,
                                  Callback callback,
                                  Listener listener) {
        // A request with null data has nothing to look up and goes to the delegate as it is.
        DispatchTask task = new DispatchTask();
        // A fresh task is made for every call and captured by the anonymous callback below.
        task.setRequest(request);
        task.setCallback(callback);
        task.setListener(listener);
        JSONObject data = request.getData();
        if (data == null) {
            task.u();
            return;
        }
        com.bytedance.sdk.component.oe.u.f_2.u_2 lookup =
                new com.bytedance.sdk.component.oe.u.f_2.u_2(
                        data.optString("type"));
        lookup.f(params).u(new com.bytedance.sdk.component.oe.it.z_2() {
            @Override
            public void u(u_2 ret) {
                // The task becomes the shared cache only on success, so the getCache call inside
                // onCacheResult returns this request's task.
                cache = task;
                onCacheResult(ret);
            }

            // A failed lookup hands the request on unchanged, unless the dispatcher is blocked.
            @Override
            public void u(com.bytedance.sdk.component.oe.u.f_2 errorResult) {
                if (!blocked) {
                    task.u();
                }
            }
        }).u().u();
    }

    /**
     * 事件分发
     *
     * @param request  请求
     */
    @Override
    public void handleEvent(EventRequest request,
                  Callback callback,
                  Listener listener) {
        // If any condition in isCacheValid fails, the request is forwarded as it is, with no
        // lookup.
        if (!isCacheValid()) {
            forwardToDelegate(request,callback, listener);
            return;
        }
        requestWithCache(request,callback, listener);
    }

    @Override
    public void onUGenEvent(Widget host, String eventName, Interaction.Action config) {
        // The event is passed to the delegate unchanged, and the debug log line is written only
        // after a delegate has received it.
        if(delegate==null){
            return;
        }
        delegate.onUGenEvent(host,eventName,config);
        Log.d("UGenEvent", "onUGenEvent: ");
    }
}
