/*
 * Posts Runnables to the main thread's Handler, grouped by a string key so that a whole group can
 * be cancelled at once. A keyed post acquires a reference-counted ScheduleToken for its key and
 * uses it as the message's obj. When the runnable has run, handleMessage releases the token, and
 * it leaves the map when its count reaches zero. cancel drops the key's token and removes every
 * pending message tagged with it. An empty key posts without a token, so those runnables can't be
 * cancelled by key.
 */
package app.trimmer.ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class TaskScheduler
{
	public static final Map<String,ScheduleToken> tokens=new HashMap<>();

	public static final Handler handler=new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg){
			Runnable r=msg.getCallback();
			if(r!=null){
				r.run();
				// The token is released only after the runnable has run. A runnable that posts
				// again under the same key therefore reuses the token, whose count is still above
				// zero.
				release((ScheduleToken)msg.obj);
			}else
				super.handleMessage(msg);
		}
	};

	public static final class ScheduleToken
	{
		public final String key;
		public int refCount=0;

		public ScheduleToken(String key){
			this.key=key;
		}
	}

	public static void release(ScheduleToken token){
		synchronized(tokens){
			if(--token.refCount==0){
				final String key=token.key;
				final ScheduleToken scheduleToken=tokens.remove(key);
				// If a cancel followed by a new post left a different token under the key, that
				// token is put back, so only the finished token is dropped.
				if(scheduleToken!=token){
					tokens.put(key,scheduleToken);
				}
			}
		}

	}

	public static void cancel(String key){
		final ScheduleToken scheduleToken;
		synchronized(tokens){
			scheduleToken=tokens.remove(key);
		}
		if(scheduleToken!=null){
			// Removes every pending message whose obj is this token, which means every keyed post
			// made while it was current.
			handler.removeCallbacksAndMessages(scheduleToken);
		}
	}

	public static void post(String key,Runnable runnable,long delay){
		if("".equals(key)){
			handler.postDelayed(runnable,delay);
		}else{
			// postAtTime with a token tags the message with it, for cancel and for the release in
			// handleMessage.
			handler.postAtTime(runnable,acquire(key),SystemClock.uptimeMillis()+delay);
		}
	}

	public static ScheduleToken acquire(String key){
		synchronized(tokens){
			ScheduleToken scheduleToken=tokens.get(key);
			if(scheduleToken==null){
				scheduleToken=new ScheduleToken(key);
				tokens.put(key,scheduleToken);
			}
			scheduleToken.refCount++;
			return scheduleToken;
		}
	}
}
