/*
 * Exposes the keypad processor's debug switch, request handling and default character set in this
 * package, passing each call unchanged to the inherited implementation.
 */
package com.aldetor.uniwebkey.toolkit;

import com.aldetor.uniwebkey.common.codec.KeypadProcessor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProcessRequest extends KeypadProcessor
{
	@Override
	public void setDebugMode(boolean debugMode)
	{	
		super.setDebugMode(debugMode);
	}
	/**
	 * Request, response, root path and keypad count reach the parent as given, with no checks
	 * here.
	 */
	@Override
	public void process(HttpServletRequest request,HttpServletResponse response,String rootPath,int keypadMaxCnt)
	{	
		super.process(request, response, rootPath, keypadMaxCnt);
	}
	@Override
	public void setDefaultCharSet(String charSet)
	{	
		super.setDefaultCharSet(charSet);
	}	
}
