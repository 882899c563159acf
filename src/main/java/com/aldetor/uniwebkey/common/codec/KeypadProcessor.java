/*
 * Serves one pre-generated keypad over HTTP. process reads the keypad_type parameter and picks a
 * random index below keypadMaxCnt_. It reads uniwebkey.txt and uniwebkey.html from
 * rootPath/type/NNNNN/ and returns them joined by a separator. process stores the request,
 * response and root in fields that writeOutput and isInsideRoot read, so setDebugMode and
 * setDefaultCharSet must be called before process. Errors are sent in the response body as plain
 * text rather than as HTTP status codes.
 */
package com.aldetor.uniwebkey.common.codec;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class KeypadProcessor {
	
	final String parameterName   = "keypad_type";
	final String errorPrefix     = "ERROR_UniWebKeyProcess,";
	/**
	 * The client splits the body on this marker to separate the text part from the HTML.
	 */
	final String separator       = "#####";
	
	/**
	 * These belong to the latest process call on this instance.
	 */
	HttpServletRequest  request  = null;
	HttpServletResponse response = null;
	
	String rootPath    = "";
	String charset     = "utf-8";
	/**
	 * When set, this overrides charset in the Content-Type header.
	 */
	String defaultCharSet = null;
	
	/**
	 * On by default, so debugLog prints to stdout until setDebugMode(false).
	 */
	boolean debugMode = true;
	boolean started = false;


	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
	
	private void debugLog(String name, String value){
		if (!debugMode) return;
		System.out.println("UniWebKeyProcess [" + name + "]=[" + value + "]");
	}
	
	private String toStr(Object o) {
		if(o == null)return "";
		return o.toString();
	}
	
	public void process(HttpServletRequest request_, HttpServletResponse response_
			, String rootPath_, int keypadMaxCnt_){
		debugLog("webkeyRootPath", rootPath_);

		request = request_;
		response = response_;
		rootPath = rootPath_;

		String keypadTypeStr = request.getParameter(parameterName);		
		// A missing or empty type is rejected before any file is touched.
		if(keypadTypeStr == null || keypadTypeStr.length() < 1){
			writeOutput((errorPrefix + "keypad_type is empty").getBytes());
			return;
		}
		
		// The index is in 0..keypadMaxCnt_-1, so keypadMaxCnt_ must be positive or nextInt throws
		// IllegalArgumentException.
		int randomKeypadIndex = new SecureRandom().nextInt(keypadMaxCnt_);
		
		// rootPath is joined directly to the type, so it needs a trailing separator: "/keys/",
		// "num" and 42 give "/keys/num/00042/uniwebkey.txt".
		String path_randomStr = String.format("%s%s/%05d/uniwebkey.txt", rootPath, keypadTypeStr, randomKeypadIndex);
		String path_HtmlStr = String.format("%s%s/%05d/uniwebkey.html", rootPath, keypadTypeStr, randomKeypadIndex);
		
		debugLog("path_randomStr", path_randomStr);
		debugLog("path_HtmlStr", path_HtmlStr);
		
		// A type such as "../x" that resolves outside rootPath is rejected before anything is
		// read.
		if(!isInsideRoot(path_randomStr) || !isInsideRoot(path_HtmlStr)){
			writeOutput((errorPrefix + "keypad_type is invalid").getBytes());
			return;
		}
		
		byte[] randomBytes = FileUtil.read(path_randomStr);
		byte[] htmlBytes = FileUtil.read(path_HtmlStr);
		
		if(randomBytes == null) {
			System.out.println("ERROR:" + path_randomStr );
			// Only the file name goes to the client and the full path goes to stdout; unlike other
			// errors, this message has no errorPrefix.
			writeString("ERROR:" + new File(path_randomStr).getName());
			return;
		}
		
		if(htmlBytes == null) {
			System.out.println("ERROR:" + path_HtmlStr );
			writeString("ERROR:" + new File(path_HtmlStr).getName());
			return;
		}
		
		StringBuffer body = new StringBuffer();
		// Both files are decoded with the platform default charset, as is the getBytes call below,
		// whatever the charset field says.
		body.append(new String(randomBytes)).append(separator).append(new String(htmlBytes));
		
		writeOutput(body.toString().getBytes());

		
		randomBytes = null;
		htmlBytes = null;
	}
	
	private boolean isInsideRoot(String path) {
		try {
			// A null or empty root means the current directory; canonical paths resolve "." and
			// "..".
			String base = new File(rootPath == null || rootPath.length() == 0 ? "." : rootPath).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The trailing separator stops "/data/keys" from matching "/data/keys2/a".
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	private void writeString(String contents){
		writeOutput(contents.getBytes());
	}
	
	private void writeOutput(byte[] bytes){
		if (bytes == null)return;
		
		debugLog("writeOutput", " def_char_set:" + defaultCharSet + " charset:" + charset +
				", length:" + bytes.length);
		
		if(defaultCharSet !=  null )
			response.setContentType("text/html; charset=" + defaultCharSet);
		else
			response.setContentType("text/html; charset=" + charset);
		
		ServletOutputStream out = null;
		
		try {
			out = response.getOutputStream();
			
			// Length and headers are set before the first write, while the response can still take
			// them.
			response.setContentLength(bytes.length);
			response.setHeader("Content-Transfer-Encoding", "binary;");
			response.setHeader("Pragma", "no-cache;");
			response.setHeader("Expires", "-1;");
			response.setHeader("Cache-Control", "no-cache");
			
			out.write(bytes);
		} catch (Exception e) {
			// Write failures are only logged, so process returns normally either way.
			System.out.println("ProcessRequest [writeOutput Exception]=[" + e.toString() + "]");
		}
		
	}

	public void setDefaultCharSet(String defaultCharSet) {
		this.defaultCharSet = defaultCharSet;
	}
	
	public static void sampleJson(String[] args) {
		String body1 = "{\"books\":[{\"genre\":\"소설\",\"price\":\"100\",\"name\":\"사람은 무엇으로 사는가?\",\"writer\":\"톨스토이\",\"publisher\":\"톨스토이 출판사\"},{\"genre\":\"소설\",\"price\":\"300\",\"name\":\"홍길동전\",\"writer\":\"허균\",\"publisher\":\"허균 출판사\"},{\"genre\":\"소설\",\"price\":\"900\",\"name\":\"레미제라블\",\"writer\":\"빅토르 위고\",\"publisher\":\"빅토르 위고 출판사\"}],\"persons\":[{\"nickname\":\"남궁민수\",\"age\":\"25\",\"name\":\"송강호\",\"gender\":\"남자\"},{\"nickname\":\"예니콜\",\"age\":\"21\",\"name\":\"전지현\",\"gender\":\"여자\"}]}";
	    
	}
}
