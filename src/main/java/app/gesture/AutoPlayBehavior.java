package app.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.UiHandler;
import app.util.ValueParser;

public class AutoPlayBehavior extends BaseBehavior implements UiHandler.MessageListener {

    public AutoPlayBehavior(Context context) {
        super(context);
    }
    public int durationMs = 5000;//默认5s
    public int loopCount;

    public Handler handler = new UiHandler(Looper.getMainLooper(),this);


    @Override
    public boolean execute(Object... args) {
        if(params!=null)
        {
            loopCount = ValueParser.parseInt(params.get("loop"),0);
            durationMs = ValueParser.parseInt(params.get("duration"),5000);
        }
        // Each call restarts the timer; the first event fires durationMs later, 5000 by default.
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001,durationMs);
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
        if(msg.what==1001)
        {
            listener.onInteraction(hostView,actionName,config.getEvent());
            // A loop of 0 or less repeats forever; a positive loop fires that many times.
            if(loopCount<=0||--loopCount>0)
            {
                handler.sendEmptyMessageDelayed(1001,durationMs);
            }
            else
            {
                handler.removeMessages(1001);
            }
        }
    }


}
