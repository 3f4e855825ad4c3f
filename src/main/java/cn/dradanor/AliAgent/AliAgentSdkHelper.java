/*
 * Bridges the Alibaba agent SDK and a Bluetooth device. It owns the SDK singleton and its agent,
 * registers a GTD data handler and a custom Bluetooth transport, and reports the IoT server link
 * state to one listener. Outgoing agent data goes through analysisDataToBl, which frames it and
 * sends it over the BLE send helper in packets of at most 285 bytes. Incoming device bytes go to
 * analysisDataToLp, which rebuilds whole payloads across fragments and queues them, and a single
 * background thread drains that queue into the transport's upload callback. init must run before
 * setAgent, and the other agent calls return early until setAgent has set the agent.
 */
package cn.dradanor.AliAgent;

import android.content.Context;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.Logger;

import com.alibaba.aliagentsdk.AliAgentSdk;
import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AliAgentSdkHelper {
    private static final String TAG = "AliAgentSdkHelper";
    private AliAgentSdk aliAgentSdk;
    private IAliAgent agent;

    /**
     * Creates and initialises the SDK only on the first call, but submits the queue task on every
     * call.
     */
    public void init(Context context) {
        if (null == aliAgentSdk) {
            aliAgentSdk = AliAgentSdk.getInstance();
            aliAgentSdk.init(context, true);
        }
        initSendAlQueueTask();
    }

    /**
     * Holder idiom: the single instance is built when getInstance first loads this class, and JVM
     * class initialisation makes that thread-safe.
     */
    private static class Holder {
        private static final AliAgentSdkHelper INSTANCE = new AliAgentSdkHelper();
    }

    public static AliAgentSdkHelper getInstance() {
        return AliAgentSdkHelper.Holder.INSTANCE;
    }


    public void checkFgsState() {
        Logger.i(TAG, "检查飞鸽书");
        if (null == agent) {
            return;
        }
        // A successful check starts the server connection through connectIOTServer; an error is
        // only logged.
        agent.checkFgsState(new IFgsStateCheckCallback() {

            @Override
            public void onFgsCheckSuccess() {
                Logger.i(TAG, "onFgsCheckSuccess");
                connectIOTServer();
            }

            @Override
            public void onFgsCheckError(String s, int i) {
                Logger.i(TAG, "onFgsCheckError: msg=" + s + "  code=" + i);
            }
        });
    }

    /**
     * Reads aliAgentSdk without a null check, so init must have run first; once set, the agent is
     * never replaced.
     */
    public void setAgent() {
        if (null == agent) {
            agent = aliAgentSdk.getAgent();
        }
    }

    public void setCustomGTDDataHandler() {
        // The handler is created even while agent is null, so a later call made after setAgent
        // registers this same instance.
        if (myCustomGTDDataHandler == null) {
            myCustomGTDDataHandler = new MyCustomGTDDataHandler();
        }
        if (null == agent) {
            return;
        }
        agent.customGTDDataHandler(myCustomGTDDataHandler);
    }

    public void customBtImpl() {
        // This instance also receives queued device data from TackSendAL, so it is created before
        // the agent check.
        if (myIJustDataTransportAliBt == null) {
            myIJustDataTransportAliBt = new MyIJustDataTransportAliBt();
        }
        if (null == agent) {
            return;
        }
        agent.customBtImpl(myIJustDataTransportAliBt);
    }

    public void connectIOTServer() {
        if (null == agent) {
            return;
        }

        // connectLp is skipped while the flag says connected; only the callbacks from
        // setIotConnectedCallback set the flag to true.
        if (!isIOTServerConnect) {
            agent.connectLp();
        }
    }

    public void disconnectLp() {
        if (null == agent) {
            return;
        }

        Logger.d(TAG, "disconnectIOTServer : isIOTServerConnect = " + isIOTServerConnect);

        if (!isIOTServerConnect) {
            return;
        }

        // The finally block clears the flag and notifies the listener even if disconnectLp throws.
        try {
            agent.disconnectLp();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isIOTServerConnect = false;
            if (null != onIOTServerConnectListener) {
                onIOTServerConnectListener.onnIOTServerConnectStatus(false);
            }
        }
    }


    /**
     * volatile so that writes from the connection callbacks and from disconnectLp are seen by
     * readers on any thread.
     */
    private volatile boolean isIOTServerConnect = false;

    public void setIotConnectedCallback() {
        if (null == agent) {
            return;
        }
        agent.setLpConnectedCallback(new IConnectCallback() {

            @Override
            public void onIotConnected() {
                Logger.i(TAG, "onIotConnected");
                isIOTServerConnect = true;
                if (null != onIOTServerConnectListener) {
                    onIOTServerConnectListener.onnIOTServerConnectStatus(true);
                }
            }

            @Override
            public void onIotConnectFailure(String s, int i) {
                Logger.i(TAG, "onIotConnectFailure: msg=" + s + "  code=" + i);
                isIOTServerConnect = false;
                if (null != onIOTServerConnectListener) {
                    onIOTServerConnectListener.onnIOTServerConnectStatus(false);
                }
            }

            @Override
            public void onIotDisconnected() {
                Logger.i(TAG, "onIotDisconnected");
                isIOTServerConnect = false;
                if (null != onIOTServerConnectListener) {
                    onIOTServerConnectListener.onnIOTServerConnectStatus(false);
                }
            }
        });
    }

    /**
     * Holds one listener, and the setter replaces it; null is allowed because every notify site
     * checks for it.
     */
    private OnIOTServerConnectListener onIOTServerConnectListener;

    public void setOnIOTServerConnectListener(OnIOTServerConnectListener onIOTServerConnectListener) {
        this.onIOTServerConnectListener = onIOTServerConnectListener;
    }

    /**
     * Holds rebuilt device payloads until TackSendAL forwards them; it has a capacity of 2000 with
     * fair ordering, and offer drops a payload when it is full.
     */
    private ArrayBlockingQueue<byte[]> sendAlQueue = new ArrayBlockingQueue<>(2000, true);
    private TackSendAL tackSendAL;
    private ExecutorService executorAlService;
    private MyCustomGTDDataHandler myCustomGTDDataHandler;
    private MyIJustDataTransportAliBt myIJustDataTransportAliBt;


    /**
     * The TackSendAL constructor already assigns executorAlService, so on the first call the null
     * check below finds it set and that executor runs the task.
     */
    private void initSendAlQueueTask() {
        if (null == tackSendAL) {
            tackSendAL = new TackSendAL();
            tackSendAL.setRunning(true);
        }
        if (null == executorAlService) {
            executorAlService = Executors.newSingleThreadExecutor();
        }
        executorAlService.execute(tackSendAL);
    }


    /**
     * 0 means the next call starts a new message and writes the header; non-zero means the call
     * carries the remainder of a message already started.
     */
    int sendState = 0;

    byte[] packetBuffer;

    /**
     * Only the first packet of a message carries the header: 0xf0f0 in two bytes, then the length
     * of the whole message (not of this packet) in two bytes, then up to 281 data bytes. Later
     * slices of up to 285 bytes go out raw through recursion. Example: a 600-byte message sends
     * 285 (4 + 281), then 285 raw, then the last 34 raw, and sendState returns to 0. synchronized
     * keeps sendState and packetBuffer consistent between callers.
     */
    public synchronized void analysisDataToBl(byte[] data) {
        if (sendState == 0) {
            sendState++;
            if (data.length > 281) {
                packetBuffer = new byte[281 + 4];
            } else {
                packetBuffer = new byte[data.length + 4];
            }
            //添加包头
            System.arraycopy(ByteUtil.int2bytes2(0xf0f0), 0, packetBuffer, 0, 2);
            //添加包长度
            System.arraycopy(ByteUtil.int2bytes2(data.length), 0, packetBuffer, 2, 2);


            if (data.length > 281) {
                System.arraycopy(data, 0, packetBuffer, 4, 281);
                try {
                    Logger.i(TAG, "接收到数据3：" + new String(packetBuffer, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlData(packetBuffer);
                Logger.i(TAG, "递归1");
                // The bytes after the first 281 are sent with sendState already 1, so they go out
                // without a header.
                byte[] bytes = new byte[data.length - 281];
                System.arraycopy(data, 281, bytes, 0, data.length - 281);

                analysisDataToBl(bytes);
            } else {
                System.arraycopy(data, 0, packetBuffer, 4, data.length);
                try {
                    Logger.i(TAG, "接收到数据4：" + new String(packetBuffer, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlData(packetBuffer);
                // Resetting here lets the next message start with a header.
                sendState = 0;
            }
        } else {
            // Follow-on slices use all 285 bytes for data because no header is added.
            if (data.length > 281 + 4) {
                packetBuffer = new byte[281 + 4];
                System.arraycopy(data, 0, packetBuffer, 0, 281 + 4);
                try {
                    Logger.i(TAG, "接收到数据5：" + new String(packetBuffer, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //发送指令到蓝牙
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlData(packetBuffer);
                Logger.i(TAG, "递归2");
                byte[] bytes = new byte[data.length - 281 - 4];
                System.arraycopy(data, 281 + 4, bytes, 0, data.length - 281 - 4);

                analysisDataToBl(bytes);

            } else {
                try {
                    Logger.i(TAG, "接收到数据6：" + new String(data, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The last remainder, at most 285 bytes, is sent as is, and the state goes back to
                // 0.
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlData(data);
                sendState = 0;
            }
        }
    }


    /**
     * Between fragments, receiveBuffer holds the payload being rebuilt and expectedLength holds
     * the number of bytes still missing, not the total; missingLength only matters inside one
     * call.
     */
    byte[] receiveBuffer;
    int expectedLength;
    int missingLength = 0;

    /**
     * 解析蓝牙接收的阿里数据
     *
     * @param data 阿里数据，新包带包头和包长度
     */
    public synchronized void analysisDataToLp(byte[] data) {
        if (null == data || data.length == 0) {
            return;
        }
        // A fragment starts a new packet when it has at least 4 bytes and its first two bytes read
        // as 0xf0f0; any other fragment is treated as a continuation of receiveBuffer.
        if (data.length >= 4 && ByteUtil.byte2ToInt(new byte[]{data[0], data[1]}) == 0xf0f0) {
            //新包
            expectedLength = ByteUtil.byte2ToInt(new byte[]{data[2], data[3]});
            // A negative length drops this fragment along with any partial packet.
            if (expectedLength < 0) {
                resetReceiveState();
                return;
            }
            // missingLength is the payload size minus the bytes present after the header: zero
            // means the packet is complete, negative means another packet follows in the same
            // array, and positive means more fragments are needed.
            missingLength = expectedLength - (data.length - 4);
            // A header with length 0 and no payload queues an empty array, which TackSendAL then
            // skips.
            if (missingLength == 0) {
                byte[] temp = new byte[expectedLength];
                System.arraycopy(data, 4, temp, 0, expectedLength);
                resetReceiveState();
                sendAlQueue.offer(temp);
            } else if (missingLength < 0) {
                byte[] temp = new byte[expectedLength];
                System.arraycopy(data, 4, temp, 0, expectedLength);
                sendAlQueue.offer(temp);

                // The bytes after this payload are parsed again as a new fragment, after the state
                // is reset so they are not appended to an old buffer.
                byte[] data1 = new byte[data.length - (expectedLength + 4)];
                System.arraycopy(data, expectedLength + 4, data1, 0, data.length - (expectedLength + 4));
                resetReceiveState();
                Logger.i(TAG, "递归1");
                try {
                    Logger.i(TAG, "递归1的数据：" + new String(data1, "UTF-8"));
                    Logger.i(TAG, "递归1的数据：" + CEBC.byte2hex(data1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                analysisDataToLp(data1);
            } else {
                // Example: a length of 300 with 100 payload bytes present gives missingLength 200;
                // 100 bytes are copied and expectedLength becomes 200, the count still missing.
                receiveBuffer = new byte[expectedLength];
                try {
                    Logger.i(TAG, "收到蓝牙实际数据(不完整1+" + expectedLength + "+)：" + new String(data, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.arraycopy(data, 4, receiveBuffer, 0, expectedLength - missingLength);
                expectedLength = missingLength;

                Logger.i(TAG, "1还剩：" + expectedLength + "包");
            }
        } else {
            // With no partial packet in progress, or with a remaining count outside the buffer,
            // the fragment is discarded.
            if (null == receiveBuffer || expectedLength <= 0 || expectedLength > receiveBuffer.length) {
                resetReceiveState();
                return;
            }
            // offset is where the next byte goes: with a 300-byte buffer and 200 bytes missing,
            // copying starts at 100.
            int offset = receiveBuffer.length - expectedLength;
            // Continuing the example: a 150-byte fragment is copied at offset 100 and leaves 50
            // missing.
            if (expectedLength > data.length) {
                //保存不完整的包
                try {
                    Logger.i(TAG, "收到蓝牙实际数据(不完整2+" + expectedLength + "+)：" + new String(data, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.arraycopy(data, 0, receiveBuffer, offset, data.length);
                expectedLength = expectedLength - data.length;
                Logger.i(TAG, "2还剩：" + expectedLength + "包");
            } else if (expectedLength == data.length) {
                try {
                    Logger.i(TAG, "收到蓝牙实际数据2：" + new String(data, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                System.arraycopy(data, 0, receiveBuffer, offset, expectedLength);
                // The buffer itself is queued, and resetReceiveState then drops the field, so this
                // array is not written again.
                sendAlQueue.offer(receiveBuffer);
                resetReceiveState();
            } else {
                // Continuing the example: an 80-byte fragment fills the last 50 bytes at offset
                // 250. The full 300-byte payload is queued as a copy, and the other 30 bytes are
                // parsed again as a fresh fragment.
                System.arraycopy(data, 0, receiveBuffer, offset, expectedLength);

                byte[] temp = new byte[receiveBuffer.length];
                System.arraycopy(receiveBuffer, 0, temp, 0, receiveBuffer.length);

                byte[] data1 = new byte[data.length - expectedLength];
                System.arraycopy(data, expectedLength, data1, 0, data.length - expectedLength);

                sendAlQueue.offer(temp);
                resetReceiveState();
                Logger.i(TAG, "递归2");
                try {
                    Logger.i(TAG, "递归2的数据：" + new String(data1, "UTF-8"));
                    Logger.i(TAG, "递归2的数据：" + CEBC.byte2hex(data1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                analysisDataToLp(data1);
            }
        }
    }

    /**
     * After this, a continuation fragment is discarded until a fragment with a header arrives.
     */
    private void resetReceiveState() {
        receiveBuffer = null;
        expectedLength = 0;
        missingLength = 0;
    }

    /**
     * Returns the index of the first zero byte, or the buffer length when there is none; an empty
     * buffer gives 0.
     */
    public static int returnActualLength(byte[] buffer) {
        int i;
        for (i = 0; i < buffer.length; i++)
            if (buffer[i] == 0)
                break;
        return i;
    }


    /**
     * Consumer side of sendAlQueue: it blocks on take and hands each non-empty payload to the
     * transport's sendDataToLp. A payload taken before customBtImpl has created the transport is
     * not forwarded.
     */
    private class TackSendAL implements Runnable {
        private boolean isRunning;

        public boolean isRunning() {
            return isRunning;
        }

        public void setRunning(boolean running) {
            isRunning = running;
        }

        /**
         * Constructing the task assigns the helper's executor as a side effect.
         */
        public TackSendAL() {
            executorAlService = Executors.newSingleThreadExecutor();
        }

        @Override
        public void run() {
            // An interrupt during take is caught, and the loop goes on while isRunning is true.
            while (isRunning) {
                try {
                    Logger.i(TAG, "等待接收蓝牙的数据...");
                    byte[] data = sendAlQueue.take();
                    try {
                        Logger.i(TAG, "收到蓝牙实际数据1：" + CEBC.byte2hex(data));
                        Logger.i(TAG, "收到蓝牙实际数据2：" + new String(data, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (data.length > 0 && null != myIJustDataTransportAliBt) {
                        Logger.i(TAG, "发送蓝牙数据到AL...");
                        myIJustDataTransportAliBt.sendDataToLp(data);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
