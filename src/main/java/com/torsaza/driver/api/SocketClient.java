package com.torsaza.driver.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * socket客户端
 */

public class SocketClient implements Runnable {

    /**
     * SEND goes into this client's handler; RECEIVE and ERROR go out to uiHandler.
     */
    public static final int SEND_MESSAGE=1110;

    public static final int RECEIVE_MESSAGE=291;

    public static final int ERROR_MESSAGE=256;

    /**
     * Null until run() has prepared its Looper, so sending before then fails.
     */
    public Handler handler;

    private Socket socket = new Socket();

    private BufferedReader reader=null;

    private OutputStream writer=null;

    private Handler uiHandler;

    /** Set by close(), so that a connect it interrupts is not reported as a failure. */
    private volatile boolean closed;

    public SocketClient(Handler handler){
        uiHandler=handler;

    }

    @Override
    public void run() {
        // Run this on a thread with no Looper yet. Looper.prepare() throws otherwise, and
        // Looper.loop() below returns only after close().
        try {
            // Gives up after 5000 ms. A failure is printed, the socket closed and, unless close()
            // caused it, ERROR_MESSAGE sent to uiHandler; handler stays null.
            socket.connect(new InetSocketAddress("www.socket-server.example", 2120), 5000);


           reader=new BufferedReader(new InputStreamReader(socket.getInputStream()));
           writer=socket.getOutputStream();

            // Posts each line without its terminator. The loop stops at end of stream or on a read
            // error.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        Log.e("读取服务器线程","-----------------");
                            String readLine;
                            while ((readLine = reader.readLine()) != null) {
                                Message message=Message.obtain();
                                message.what=RECEIVE_MESSAGE;
                                message.obj=readLine;
                                uiHandler.sendMessage(message);
                            }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        closeSocket();
                    }
                }
            };
            thread.start();

          Looper.prepare();
           handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what==SEND_MESSAGE){
                        try{
                          // Bytes are written as they are, with no line end added, so any framing
                          // must already be in msg.obj.
                          writer.write((msg.obj.toString()).getBytes("utf-8"));
                       }
                      catch(Exception e){
                          Message message=new Message();
                          message.what=ERROR_MESSAGE;
                          message.obj="网络连接超时！";
                          uiHandler.sendMessage(message);
                          e.printStackTrace();
                        }
                    }
                }
            };
           Looper.loop();

        } catch (IOException e) {
            e.printStackTrace();
            closeSocket();
            if (!closed) {
                Message message=new Message();
                message.what=ERROR_MESSAGE;
                message.obj="网络连接超时！";
                uiHandler.sendMessage(message);
            }
        }
    }

    /**
     * Stops this client: closes the socket, which ends the reading thread, and quits the sending
     * Looper so that run() returns.
     */
    public void close() {
        closed = true;
        closeSocket();
        if (handler != null) {
            handler.getLooper().quit();
        }
    }

    private void closeSocket() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
