/*
 * Stand-in for the robot server, which can't be had here: a TCP server on 127.0.0.1:9600 that reads
 * the app's frames (4-byte big-endian length, then UTF-8 JSON, as DefaultSendBean.parse() writes
 * them) and keeps each body in `received`, oldest first. It asks the app for its lists with a frame
 * of the same form that names the Code of the answer it wants:
 *   {"Sender":"Server","Receiver":"Main","Code":"FriendListList"}
 *   {"Sender":"Server","Receiver":"Main","Code":"GroupList"}
 *   {"Sender":"Server","Receiver":"Main","Code":"GroupMembers","Data":{"GroupID":"<group id>"}}
 * Start it in-process with start(), or on its own with main() (each console line is a Code to ask
 * for, with the group id after "GroupMembers").
 */
package standin.robot;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RobotServer {
    public static final int PORT = 9600;
    /** The JSON body of every frame that arrived, oldest first. */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static ServerSocket server;
    private static Socket client;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Robot stand-in listening on 127.0.0.1:" + PORT);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            ask(words[0], words.length > 1 ? words[1] : null);
        }
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(RobotServer::accept, "robot accept").start();
    }

    private static void accept() {
        while (true) {
            final Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                return;
            }
            synchronized (RobotServer.class) {
                client = socket;
            }
            new Thread(() -> read(socket), "robot reader").start();
        }
    }

    private static void read(Socket socket) {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                String json = new String(body, StandardCharsets.UTF_8);
                received.add(json);
                System.out.println("Robot received: " + json);
            }
        } catch (IOException e) {
            // the link is gone
        }
    }

    /** Asks the app that connected last for the list answered under code (groupId for "GroupMembers"). */
    public static synchronized void ask(String code, String groupId) throws IOException {
        JSONObject frame = new JSONObject(true);
        frame.put("Sender", "Server");
        frame.put("Receiver", "Main");
        frame.put("Code", code);
        if (groupId != null) {
            JSONObject data = new JSONObject();
            data.put("GroupID", groupId);
            frame.put("Data", data);
        }
        byte[] body = frame.toJSONString().getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(client.getOutputStream());
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /** Drops the link to the app that connected last, as a robot going away would. */
    public static synchronized void drop() throws IOException {
        client.close();
    }
}
