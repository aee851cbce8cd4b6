/*
 * Stores the latest TaskSend passed to RecallHandleTaskReceiveInfo and prints its ID to standard
 * output. The TaskReceive argument is not read.
 */
package com.wd.jnibean.recallhandle;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class RecallHandleTaskCommand
{
	private TaskSend mTaskSend;
    public RecallHandleTaskCommand()
    {    	
    }
    
    /**
     * Ignores its int argument and builds the same object as the no-argument constructor.
     */
    public RecallHandleTaskCommand( int mTest)
    {
    }
    
    public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive)
    {  
    	//此接口保存tasksend并输出其ID
    	//taskreceive意义为receive的消息种类和内容
    	//tasksend为之前采集到的发送的消息种类和内容
    	mTaskSend = tasksend;
    	System.out.println(mTaskSend.getID());
    }
}
