/*
 * 替身：系统服务（保存操作日志、查询用户）的本地替身，本项目调用而不持有该服务。
 * 运行：java stubs/SystemService.java [端口，默认 9201] [用户文件，默认 stubs/users.csv]
 * 只接受请求头 from-source: inner 的调用；打印保存的每条日志，从用户文件回答用户查询。
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemService
{
    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9201;
        Map<String, String[]> users = new HashMap<>();
        List<String> lines = Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/users.csv"));
        for (String line : lines.subList(1, lines.size()))
        {
            String[] user = line.split(",");
            users.put(user[0], user);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sys/logs/saveLogs", exchange -> {
            if (inner(exchange))
            {
                String record = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("saved log: " + record);
                answer(exchange, 200, "{\"code\":200,\"msg\":\"操作成功\",\"data\":true}");
            }
        });
        server.createContext("/userManage/info/", exchange -> {
            if (inner(exchange))
            {
                String userId = exchange.getRequestURI().getPath().substring("/userManage/info/".length());
                String[] user = users.get(userId);
                answer(exchange, 200, user == null ? "{\"code\":500,\"msg\":\"user not found\"}"
                        : String.format("{\"code\":200,\"msg\":\"操作成功\",\"data\":{\"userId\":\"%s\",\"userName\":\"%s\","
                        + "\"roleName\":\"%s\",\"deptName\":\"%s\"}}", (Object[]) user));
            }
        });
        server.start();
        System.out.println("system service stand-in on http://127.0.0.1:" + port);
    }

    /**
     * 打印调用，来源不是 inner 时以 403 拒绝
     */
    private static boolean inner(HttpExchange exchange) throws IOException
    {
        String source = exchange.getRequestHeaders().getFirst("from-source");
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " from-source=" + source
                + " token=" + exchange.getRequestHeaders().getFirst("token"));
        if (!"inner".equals(source))
        {
            answer(exchange, 403, "{\"code\":403,\"msg\":\"没有内部访问权限，不允许访问\"}");
            return false;
        }
        return true;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException
    {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }
}
