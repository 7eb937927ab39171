/*
 * Runs a NanoHTTPD web server inside an Android activity that takes an image upload from a browser
 * and serves the asset pages used to send it. For a POST, the body is parsed into temporary files
 * and the first one is copied into the app cache as upload.jpg. A message is then posted to the
 * static handler of CustomPicPrintServerActivity. Any other method maps the URI to an asset, picks
 * a MIME type from its extension, and returns text line by line or binary as a stream. The
 * language flag from ParameterDataUtil chooses both the index page and the upload reply.
 */
package com.ixderex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Message;

import com.ixderex.main.CustomPicPrintServerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.nanohttpd.protocols.http.IHTTPSession;
import org.nanohttpd.protocols.http.NanoHTTPD;
import org.nanohttpd.protocols.http.request.Method;
import org.nanohttpd.protocols.http.response.Response;
import org.nanohttpd.protocols.http.response.Status;

public class UploadServer extends NanoHTTPD{
	 
    public static final String TAG = UploadServer.class.getSimpleName();
	private String mVideoFilePath;   
	public static final int DEFAULT_SERVER_PORT=8080;      //服务器默认端口号  
    private int mVideoWidth = 0;   
    private int mVideoHeight = 0;
    private Activity mActivity;
	 /**
	  * The activity's handler tells this event apart by the message's what value, so the value
	  * sent here and the value checked there must stay equal.
	  */
	 private final int GET_HTML_PIC_IMAGE = 13;// 获取网页图片
	/**
	 * Its getEnglishState() result picks English or Chinese for the default page and the upload
	 * reply.
	 */
	private ParameterDataUtil getParam = new ParameterDataUtil();// 参数工具类
    // the port argument is ignored; the server always listens on DEFAULT_SERVER_PORT
    public UploadServer(Activity activity,int port)  
    {  
        super(DEFAULT_SERVER_PORT);  
        this.mActivity = activity;
    }  
	 
    @SuppressLint({ "NewApi", "SdCardPath" })
	@Override
    public Response serve(IHTTPSession session) {  
        Method method = session.getMethod();  
        if (Method.POST.equals(method))  
        {
        	Map<String, String> files = new HashMap<String, String> ();//临时的键值对
			try {
				// For multipart uploads, parseBody fills the map with each file field's name
				// mapped to the path of the temporary file holding its bytes.
				session.parseBody(files);// 解析键值对
				Set<String> keys = files.keySet();
				Iterator<String> iter = keys.iterator();
				// only the first uploaded file is stored
				if (iter.hasNext()) {
					String key = iter.next();
					String loaction = files.get(key);// 获取位置

					// The temporary file belongs to NanoHTTPD's request handling, so its bytes are
					// copied to a lasting location before the handler is told.
					File tempfile = new File(loaction);//将HashMap中的数据转成文件
					FileInputStream fis = new FileInputStream(tempfile);				

					// The name is fixed, so each new upload overwrites the previous one.
					File canvasFile = new File(getDiskCacheDir(mActivity) + "/upload.jpg");
					FileOutputStream fos = new FileOutputStream(canvasFile);

					byte[] tmp = new byte[1024];
					int byte_count;
					// read returns -1 only at end of stream, and each pass writes exactly
					// byte_count bytes, so a short final chunk is not padded.
					while ((byte_count = fis.read(tmp)) != -1) {
						fos.write(tmp, 0, byte_count);
					}
					fis.close();
					fos.flush();
					fos.close();

					// The message is sent only after both streams are closed, so the receiver
					// finds the complete file on disk.
					Message msg = CustomPicPrintServerActivity.handler
							.obtainMessage();
					msg.what = GET_HTML_PIC_IMAGE;
					CustomPicPrintServerActivity.handler.sendMessage(msg);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ResponseException e) {
				e.printStackTrace();
			}
            // Failures in parsing or copying are only logged, so the client gets this success text
            // in every POST case.
            return getParam.getEnglishState() ? newHtmlResponse("Recive OK!") : newHtmlResponse("上传成功");  
        }  
        else  
        {  
        	InputStream inputStream;  
            BufferedReader bufferedReader = null;

            String uri = session.getUri();
            String mime = "text/html";
            boolean isText = true;
            // Drops the leading slash so the path is relative to the assets folder, e.g.
            // "/css/a.css" becomes "css/a.css".
            uri = uri.substring(1);
            if (session.getUri().equals("/"))
            	uri = getParam.getEnglishState() ? "index_en.html" : "index.html";
            if(uri.equals("favicon.ico")){
            	return newHtmlResponse("");
            }
            // Uses contains rather than endsWith, checked in this order. For example, "app.json"
            // contains ".js" and is served as JavaScript text.
            if (uri.contains(".html") || uri.contains(".htm")) {
            	mime = "text/html";
            	isText=true;
			} else if (uri.contains(".js")) {
				mime = "application/javascript";
				isText=true;
			} else if (uri.contains(".css")) {
				mime = "text/css";				
				isText=true;
			} else if (uri.contains(".gif")) {
				mime = "image/gif";
				isText=false;
			} else if (uri.contains(".jpeg") || uri.contains(".jpg")) {
				mime = "image/jpeg";
				isText=false;
			} else if (uri.contains(".png")) {
				mime = "image/png";
				isText=false;
			} else {
				// An unknown extension serves the index page instead, with isText still true from
				// its initial value.
				mime = "text/html";
				uri = getParam.getEnglishState() ? "index_en.html" : "index.html";
			}
            if(isText){
            	String result = "";
        		try {
        			// If the asset is missing, the IOException is logged and an empty body is
        			// returned with the MIME type already chosen.
        			bufferedReader = new BufferedReader(new InputStreamReader(mActivity.getAssets().open(uri)));
        			String line; 
    				while ((line = bufferedReader.readLine()) != null) {
    					// Every line, the last included, ends up ending in "\n", whatever line
    					// endings the asset used.
    					result += line + "\n";
    				}
    				
        			bufferedReader.close();
        			
        		} catch (IOException e) {
    				e.printStackTrace();
    			}
        			return newFixedLengthResponse(mime,result);
            }else{
            	 try {
            		 inputStream = mActivity.getAssets().open(uri); 
            		 // The stream's available() count is sent as the body length.
            		 return Response.newFixedLengthResponse(Status.OK, mime, inputStream,
             				 inputStream.available());
     			} catch (IOException e) {
     				e.printStackTrace();
     			} 
     			
     			// Reached only when the binary asset could not be opened.
     			return newFixedLengthResponse(mime,"");
            }
              
        } 
    }  
    private String getDiskCacheDir(Context context) {
		String cachePath;
		// Uses the external cache when storage is mounted or built in, and the internal cache
		// otherwise.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}
    /**
     * Both helpers always answer with status 200.
     */
    public static Response newHtmlResponse(String msg) {  
        return Response.newFixedLengthResponse(Status.OK,"text/html",msg);  
    }  
    public static Response newFixedLengthResponse(String mime,String msg) {  
        return Response.newFixedLengthResponse(Status.OK,mime,msg);  
    } 
    /**
     * Builds an HTML5 video page whose source is mVideoFilePath. With both sizes at 0 the tag
     * reads width="0" height="0". If the file is missing, the 404 page is returned instead.
     */
    public Response responseRootPage(IHTTPSession session)  
    {  
        Response response;  
        File video = new File(mVideoFilePath);  
        if (!video.exists())  
        {  
            response = response404(session, mVideoFilePath);  
        }  
        else   
        {  
            String videoContent = "";  
            String width = "width=" + getQuotaStr(String.valueOf(mVideoWidth)) + " ";  
            String height = "height=" + getQuotaStr(String.valueOf(mVideoHeight)) + " ";  
            String control = "controls";  
            String video_tag = "<source src=" + getQuotaStr(mVideoFilePath) + " ";  
            String type = "type=" + getQuotaStr("video/mp4") + ">";  
            videoContent = "<video " + width + height + control + ">" + video_tag + type  
                    + "Your browser doestn't support HTML5</video>";  
            String result = "<!DOCTYPE html><html><body>" + videoContent + "</body></html>\n";  
            response = Response.newFixedLengthResponse(result);  
        }  
        return response;  
    }  
  
    /**
     * Streams the video file chunked as video/mp4. If the file cannot be opened, the 404 page is
     * returned instead.
     */
    public Response responseVideoStream(IHTTPSession session)  
    {  
        Response response;  
        try {  
            FileInputStream fileInputStream = new FileInputStream(mVideoFilePath);  
            response = Response.newChunkedResponse(Status.OK, "video/mp4", fileInputStream);  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
            response = response404(session, mVideoFilePath);  
        }  
        return response;  
    }  
  
    public Response response404(IHTTPSession session, String url)  
    {  
        // The body repeats the requested URL inside an HTML page, sent with the library's default
        // status.
        String result = "Sorry, Can't Found " + url + " !";  
        return Response.newFixedLengthResponse("<!DOCTYPE html><html><body>" + result  
                + "</body></html>\n");  
    }  
  
    protected String getQuotaStr(String msg)  
    {  
        // For example, 0 becomes "0" with the quotes, ready for use as an HTML attribute value.
        return "\"" + msg + "\"";  
    }  
}
