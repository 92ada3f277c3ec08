/*
 * Defines the base for interaction behaviors, plus a factory that builds one from render and event
 * JSON. The factory parses an Interaction, finds a creator in BehaviorRegistry by the action's
 * type, then sets the host view and config and calls init. init copies the action's params, type
 * and extra into fields that subclasses read in execute. The factory does not set a listener;
 * callers add one with setListener.
 */
package app.gesture;

import android.content.Context;

import java.util.Map;

import app.interaction.BehaviorCreator;
import app.interaction.BehaviorRegistry;
import app.interaction.Interaction;
import app.interaction.InteractionListener;

import app.widget.Widget;

import org.json.JSONObject;

public abstract class BaseBehavior {

    public Context context;
    public Interaction config;


    public Map<String,String> params;
    public Interaction.Action itemConfig;

    public String extra;
    public String actionName;


    public Widget hostView;
    public InteractionListener listener;

    public BaseBehavior(Context context){
        this.context = context;
    }

    /**
     * setConfig must come first. With no config or no action, params, actionName and extra keep
     * their previous values, which are null on a new object.
     */
    public void init(){
        if(config==null)
        {
            return;
        }
        itemConfig = config.getAction();
        if(itemConfig==null)
        {
            return;
        }
        params = itemConfig.getParams();

        actionName = itemConfig.getType();
        extra = itemConfig.getExtra();
    }

    public void setHostView(Widget view) {
        this.hostView = view;
    }

    public String getActionName() {
        return actionName;
    }


    public void setConfig(Interaction config){
        this.config  = config;
    }

    public void setListener(InteractionListener listener)
    {
        this.listener = listener;
    }

    public abstract boolean execute(Object... args);


    public static class BehaviorFactory {
        /**
         * 工厂方法
         * @param context 上下文
         * @param root    根视图
         * @param render  渲染数据
         * @param event   事件数据
         * @return 事件对象
         */
        public static BaseBehavior create(
                Context context,
                Widget root,
                JSONObject render,
                JSONObject event
        ) {
            // Returns null at any failed step: a missing root or render, a config that does not
            // parse, no action, or an action type with no registered creator.
            if(root==null||render==null)
            {
                return null;
            }
            Interaction config = Interaction.parse(render, event);
            if(config==null)
            {
                return null;
            }
            Interaction.Action itemConfig = config.getAction();
            if(itemConfig==null)
            {
                return null;
            }
            String type = itemConfig.getType();
            BehaviorCreator builder = BehaviorRegistry.get(type);
            if(builder==null)
            {
                return null;
            }
            // The order matters: init reads config, so setConfig has to come before it.
            BaseBehavior ret = builder.create(context);
            ret.setHostView(root);
            ret.setConfig(config);
            ret.init();
            return ret;
        }

    }

}
