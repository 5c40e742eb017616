/*
 * IntentService worker that decides whether a periodic server task should run, runs it and
 * schedules the next attempt. A run is forced when the intent's start_by_manual extra is true, or
 * on the first start when that extra is absent. Otherwise the run is skipped only when the next
 * run time has not passed and the last run fell on today's date. The connection result code is
 * routed to a ResponseHandler from TaskConfig, and TaskScheduler then schedules either the next
 * normal run or a retry.
 */
package mobi.ralvoto.utils;

import android.app.IntentService;
import android.content.Intent;

import java.util.Date;

import mobi.ralvoto.task.TaskScheduler;
import mobi.ralvoto.task.core.ConnectResult;
import mobi.ralvoto.task.core.Connector;
import mobi.ralvoto.task.core.TaskConfig;
import mobi.ralvoto.task.handler.ResponseHandler;

public class TaskService extends IntentService {

	public TaskService() {
		super("TaskService");
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		/**
		 * 规则:
		 * 
		 * 1:若为第一次启动
		 * 2:用是手动启动，即Intent中扩展参数设置了“start_by_manual”
		 * 
		 * 以上条件至少有一条满足，才不限活动时间或者日期而启动
		 * 
		 * */
		
		boolean isFirstStart = false;
		boolean canStart = false;
		boolean shouldRun = true;
		int retCode = -1;
		
		if(!TaskConfig.hasStarted(this.getApplicationContext())){
			isFirstStart = true;
		}
		
		if(intent!=null){
			// The extra overrides the first-start default, so a first start with
			// start_by_manual=false still goes through the time checks.
			canStart = intent.getBooleanExtra("start_by_manual", isFirstStart);
		}else{
			canStart = isFirstStart;
		}
		
		if(!canStart){
			Date now = TaskConfig.getCurrentTime();
			// The deprecated Date constructor truncates to midnight in the default time zone, so
			// the comparison is by calendar day; for example 09:00 and 15:00 on the same day are
			// equal.
			Date dlNow = new Date(now.getYear(),now.getMonth(),now.getDate());
			
			// skip when the next run time is not reached yet and it already ran today
			if(!now.after(TaskConfig.getNextRunTime())){					
				// Once the next run time has passed, the task runs whatever the last run date was.
				Date last = TaskConfig.getLastRunDate();
				Date dlLast = new Date(last.getYear(),last.getMonth(),last.getDate());
				
				if(dlNow.equals(dlLast)){
					shouldRun = false;
				}
			}
		}
		
		if(shouldRun){		
			//connection server
			ConnectResult rs = Connector.connect(this,TaskConfig.getServerUrl(this),TaskConfig.getRequestData(this),30000);
			
			//do something when connect is gotten
			ResponseHandler handler = TaskConfig.createHandler(this,canStart);
			
			retCode = rs.code;
			// A code that matches none of these cases calls no handler method.
			switch(retCode){
				
			case ConnectResult.CONNECT_ERROR:
				handler.onConnectError();
				handler.onFailed();
				break;
				
			case ConnectResult.READ_ERROR:
				handler.onReadError();
				handler.onFailed();
				break;
				
			case ConnectResult.CONTENT_ERROR:
				handler.onContentError();
				handler.onFailed();
				break;
				
			case ConnectResult.OK://server's ret code
				//here your handler to process http response 
				handler.onResponseStart();
				handler.handleResponse(rs);
				handler.onResponseEnd();
				break;
			}
		}
		
		// This decision reads the state stored in TaskConfig rather than retCode, so it also
		// reschedules when the run was skipped; a normal next run needs the started flag set and a
		// last result other than "error".
		boolean lastRunOk = TaskConfig.hasStarted(this.getApplicationContext());
		
		if(lastRunOk){
			lastRunOk = !"error".equals(TaskConfig.getLastResult());
		}
		
		if(lastRunOk){//Start timer
			TaskScheduler.scheduleNext(this.getApplicationContext());
		}else{//error and restart
			TaskScheduler.scheduleRetry(this.getApplicationContext());
		}

	}

}
