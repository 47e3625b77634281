/*
 * Stands in for the app's SOAP 1.1 web service (the seven services under
 * /EuclidWMS/services/<Service>), written from the client's calls. JDK only.
 *
 * Run alone (from the project root):
 *   javac -d target/standin stubs/server/standin/*.java && java -cp target/standin standin.StandInServer [port]
 * Port 8080 by default, on 127.0.0.1, seeded from stubs/server/seed.txt.
 * In tests: StandInServer server = StandInServer.start(port); ... server.stop();
 *
 * How it is built, and how to add methods:
 * - A request is routed by "<Service>/<method>": the service path segment (AccessControl,
 *   CustomerRequest, DeliveryManagement, MasterData, Pickup, Transport, BulletinBoard) and the
 *   local name of the first Body child. An unknown route gets a Fault.
 * - A method is a Route: call(Store store, Call call, Answer answer). Call reads the request
 *   (text, items), Answer writes the response (one, list, value, result,
 *   single, fault). A Route that throws sends a Fault.
 * - Each class of methods has "static void register(Map<String, Route> routes)" that puts its
 *   routes, e.g. routes.put("MasterData/getStoreInfoByStoNm", StoreRoutes::getStoreInfoByStoNm).
 *   Several classes may serve the same service. A new class adds one line to routes() below.
 * - Every service but AccessControl needs the securityAuthKey of a session that verifyUser
 *   opened; else the call gets a Fault.
 * - One Store per server holds the records (tables of wire-field maps), seeded from the seed
 *   file, plus track events and counters. Calls run one at a time, locked on the Store.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StandInServer {

    public static final String PATH = "/EuclidWMS/services/";
    public static final String SEED = "stubs/server/seed.txt";

    /** Service path segment to namespace section. */
    private static final Map<String, String> SECTIONS = new HashMap<>();
    static {
        SECTIONS.put("AccessControl", "access");
        SECTIONS.put("CustomerRequest", "customer");
        SECTIONS.put("DeliveryManagement", "delivery");
        SECTIONS.put("MasterData", "masterdata");
        SECTIONS.put("Pickup", "pickup");
        SECTIONS.put("Transport", "transport");
        SECTIONS.put("BulletinBoard", "bulletinboard");
    }

    /** All routes: one register() line per class of methods. */
    static Map<String, Route> routes() {
        Map<String, Route> routes = new HashMap<>();
        AccessRoutes.register(routes);
        StoreRoutes.register(routes);
        NoticeRoutes.register(routes);
        TrackRoutes.register(routes);
        TransportRoutes.register(routes);
        PickupRoutes.register(routes);
        DeliveryCompleteRoutes.register(routes);
        DeliveryRequestRoutes.register(routes);
        WaybillRequestRoutes.register(routes);
        return routes;
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = routes();
    private boolean verbose;

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port with the seed file. */
    public static StandInServer start(int port) throws IOException {
        Store store = Store.load(Paths.get(SEED));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http, store);
        http.createContext(PATH, server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The records of this server (lock on it when touching them from another thread). */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        server.verbose = true;
        System.out.println("Stand-in service on http://127.0.0.1:" + port + PATH + "<Service>");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String service = exchange.getRequestURI().getPath().substring(PATH.length()).split("/")[0];
        String section = SECTIONS.get(service);
        Answer answer = new Answer("http://" + section + ".scm.talvanix.com", "unknown");
        String route = service + "/?";
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
            Element request = null;
            for (Element e : Call.children(envelope)) {
                if ("Body".equals(e.getLocalName())) {
                    List<Element> body = Call.children(e);
                    request = body.isEmpty() ? null : body.get(0);
                }
            }
            if (request == null) {
                answer.fault("Client", "No request in the SOAP Body");
            } else {
                Call call = new Call(service, request);
                route = service + "/" + call.method;
                answer = new Answer("http://" + section + ".scm.talvanix.com", call.method);
                Route target = section == null ? null : routes.get(route);
                if (target == null) {
                    answer.fault("Client", "Unknown method " + route);
                } else if (!"AccessControl".equals(service) && !store.loggedIn(call.text("securityAuthKey"))) {
                    answer.fault("Client", "No session for this security key");
                } else {
                    synchronized (store) {
                        target.call(store, call, answer);
                    }
                }
            }
        } catch (Exception e) {
            answer.fault("Server", String.valueOf(e));
        }
        byte[] bytes = answer.xml().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
        exchange.sendResponseHeaders(answer.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        if (verbose) {
            System.out.println(route + " -> " + answer.status());
        }
    }
}
