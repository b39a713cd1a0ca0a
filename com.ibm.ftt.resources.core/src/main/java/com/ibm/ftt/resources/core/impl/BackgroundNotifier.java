/*
 * Thread that delivers one notification to each adapter in a list, off the caller's thread once
 * start is called.
 */
package com.ibm.ftt.resources.core.impl;

import com.ibm.ftt.resources.core.physical.util.IResourceNotification;
import com.ibm.ftt.resources.core.physical.util.IResourceNotificationAdapter;

import java.util.List;

public class BackgroundNotifier extends Thread { 
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2005 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

    /**
     * Holds the caller's list itself, not a copy, so changes made to it before run reads it are
     * seen.
     */
    List<IResourceNotificationAdapter> _adapters = null;
    IResourceNotification _notification = null;
    
    public BackgroundNotifier (List<IResourceNotificationAdapter> adapters, IResourceNotification notification){
    	this._adapters = adapters;
    	this._notification = notification;
    }
    
    public void run(){
    	// Size is read once before the loop and null entries are skipped, so each non-null adapter
    	// gets notifyChanged with the same notification, in list order.
    	int size = _adapters.size();
    	
    	if ( size > 0 ){
    		for ( int i=0; i<size; i++){
    			IResourceNotificationAdapter adapter = _adapters.get(i);
      			if ( adapter != null ){ 
    				adapter.notifyChanged(_notification);
    			}
    		}
    	}
    }

}
