// STAND-IN for a network scanner: a small eSCL scanner over HTTP on 127.0.0.1, for running and
// testing the app without a device. It offers a platen and a duplex document feeder, keeps its jobs
// and status for real, and computes each page from the job it was given.
// Start: java stubs/escl-scanner/EsclScanner.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class EsclScanner {
    static final String SCAN = "http://schemas.hp.com/imaging/escl/2011/05/03";
    static final String PWG = "http://www.pwg.org/schemas/2010/12/sm";
    // Lengths in three-hundredths of an inch: up to US Legal on the platen and the feeder
    static final int MAX_WIDTH = 2550, MAX_HEIGHT = 4200, MIN = 16;
    static final int FEEDER_SHEETS = 3;

    record Job(int id, int width, int height, int xRes, int yRes, String colorMode, int pages, AtomicInteger next) {}

    static final Map<Integer, Job> jobs = new ConcurrentHashMap<>();
    static final AtomicInteger jobIds = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8631");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/eSCL", EsclScanner::handle);
        server.start();
        System.out.println("eSCL stand-in scanner at http://127.0.0.1:" + port + "/eSCL");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals("/eSCL/ScannerCapabilities")) {
                send(ex, 200, "text/xml", capabilities().getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.equals("/eSCL/ScannerStatus")) {
                boolean busy = jobs.values().stream().anyMatch(j -> j.next().get() < j.pages());
                send(ex, 200, "text/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><scan:ScannerStatus xmlns:scan=\"" + SCAN + "\" xmlns:pwg=\"" + PWG
                        + "\"><pwg:Version>2.6</pwg:Version><pwg:State>" + (busy ? "Processing" : "Idle") + "</pwg:State></scan:ScannerStatus>").getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("POST") && path.equals("/eSCL/ScanJobs")) {
                Job job = createJob(ex.getRequestBody().readAllBytes());
                jobs.put(job.id(), job);
                ex.getResponseHeaders().add("Location", "http://" + ex.getRequestHeaders().getFirst("Host") + "/eSCL/ScanJobs/" + job.id());
                send(ex, 201, null, new byte[0]);
            } else if (path.matches("/eSCL/ScanJobs/\\d+(/NextDocument)?")) {
                int id = Integer.parseInt(path.split("/")[3]);
                Job job = jobs.get(id);
                if (method.equals("DELETE") && !path.endsWith("NextDocument")) {
                    send(ex, jobs.remove(id) == null ? 404 : 200, null, new byte[0]);
                } else if (method.equals("GET") && path.endsWith("NextDocument") && job != null) {
                    int page = job.next().getAndIncrement();
                    if (page >= job.pages()) {
                        jobs.remove(id);
                        send(ex, 404, null, new byte[0]);
                    } else {
                        send(ex, 200, "image/jpeg", render(job, page + 1));
                    }
                } else {
                    send(ex, 404, null, new byte[0]);
                }
            } else {
                send(ex, 404, null, new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    // Reads the posted scan:ScanSettings; missing values take the scanner's defaults.
    static Job createJob(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
        if (!doc.getDocumentElement().getLocalName().equals("ScanSettings")) throw new IllegalArgumentException("Not ScanSettings");
        int width = clamp(number(doc, "Width", MAX_WIDTH), MAX_WIDTH);
        int height = clamp(number(doc, "Height", MAX_HEIGHT), MAX_HEIGHT);
        int xRes = number(doc, "XResolution", 300), yRes = number(doc, "YResolution", xRes);
        if (!java.util.Set.of(75, 150, 300, 600).contains(xRes) || xRes != yRes) throw new IllegalArgumentException("Unsupported resolution " + xRes + "x" + yRes);
        boolean feeder = "Feeder".equals(text(doc, "InputSource", "Platen"));
        boolean duplex = feeder && "true".equals(text(doc, "Duplex", "false"));
        // A real feeder scans as many sheets as are loaded. This stub always gives three pages
        // from the feeder, six with duplex, and exactly one from the platen.
        int pages = feeder ? FEEDER_SHEETS * (duplex ? 2 : 1) : 1;
        return new Job(jobIds.incrementAndGet(), width, height, xRes, yRes, text(doc, "ColorMode", "RGB24"), pages, new AtomicInteger());
    }

    static int clamp(int value, int max) { return Math.max(MIN, Math.min(max, value)); }

    static String text(Document doc, String localName, String fallback) {
        NodeList found = doc.getElementsByTagNameNS("*", localName);
        return found.getLength() > 0 ? found.item(0).getTextContent().trim() : fallback;
    }

    static int number(Document doc, String localName, int fallback) { return Integer.parseInt(text(doc, localName, String.valueOf(fallback))); }

    // One page: pixel size from the region and the resolution, numbered, grey for the grey modes.
    static byte[] render(Job job, int pageNumber) throws IOException {
        // Pages are drawn, not scanned. The size follows the region and resolution, so a 2550 by
        // 3300 region at 150 dpi gives a 1275 by 1650 image.
        int w = Math.max(1, job.width() * job.xRes() / 300), h = Math.max(1, job.height() * job.yRes() / 300);
        boolean gray = job.colorMode().startsWith("Grayscale") || job.colorMode().startsWith("BlackAndWhite");
        BufferedImage image = new BufferedImage(w, h, gray ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(gray ? Color.DARK_GRAY : new Color(0, 90, 160));
        g.fillRect(0, 0, w, Math.max(1, h / 10));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, h / 8)));
        g.drawString("Page " + pageNumber, w / 10, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static String inputCaps() {
        StringBuilder resolutions = new StringBuilder();
        for (int r : new int[] {75, 150, 300, 600}) {
            resolutions.append("<scan:DiscreteResolution><scan:XResolution>").append(r).append("</scan:XResolution><scan:YResolution>").append(r)
                    .append("</scan:YResolution></scan:DiscreteResolution>");
        }
        return "<scan:MinWidth>" + MIN + "</scan:MinWidth><scan:MaxWidth>" + MAX_WIDTH + "</scan:MaxWidth><scan:MinHeight>" + MIN
                + "</scan:MinHeight><scan:MaxHeight>" + MAX_HEIGHT + "</scan:MaxHeight><scan:SettingProfiles><scan:SettingProfile>"
                + "<scan:ColorModes><scan:ColorMode>BlackAndWhite1</scan:ColorMode><scan:ColorMode>Grayscale8</scan:ColorMode><scan:ColorMode>RGB24</scan:ColorMode></scan:ColorModes>"
                + "<scan:ContentTypes><pwg:ContentType>Photo</pwg:ContentType><pwg:ContentType>Text</pwg:ContentType></scan:ContentTypes>"
                + "<scan:DocumentFormats><pwg:DocumentFormat>image/jpeg</pwg:DocumentFormat><scan:DocumentFormatExt>image/jpeg</scan:DocumentFormatExt></scan:DocumentFormats>"
                + "<scan:SupportedResolutions><scan:DiscreteResolutions>" + resolutions + "</scan:DiscreteResolutions></scan:SupportedResolutions>"
                + "</scan:SettingProfile></scan:SettingProfiles><scan:SupportedIntents><scan:Intent>Document</scan:Intent><scan:Intent>TextAndGraphic</scan:Intent>"
                + "<scan:Intent>Photo</scan:Intent><scan:Intent>Preview</scan:Intent></scan:SupportedIntents>";
    }

    /**
     * A real scanner reports its own identity. These capabilities are one fixed string with the
     * same UUID and model on every run. The feeder advertises DetectPaperLoaded, but the status
     * built in handle never says whether paper is loaded.
     */
    static String capabilities() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><scan:ScannerCapabilities xmlns:scan=\"" + SCAN + "\" xmlns:pwg=\"" + PWG + "\">"
                + "<pwg:Version>2.6</pwg:Version><pwg:MakeAndModel>Stand-in eSCL Scanner</pwg:MakeAndModel><scan:UUID>00000000-0000-0000-0000-000000000001</scan:UUID>"
                + "<scan:Platen><scan:PlatenInputCaps>" + inputCaps() + "</scan:PlatenInputCaps></scan:Platen>"
                + "<scan:Adf><scan:AdfSimplexInputCaps>" + inputCaps() + "</scan:AdfSimplexInputCaps><scan:AdfDuplexInputCaps>" + inputCaps()
                + "</scan:AdfDuplexInputCaps><scan:AdfOptions><scan:AdfOption>DetectPaperLoaded</scan:AdfOption><scan:AdfOption>Duplex</scan:AdfOption></scan:AdfOptions></scan:Adf>"
                + "<scan:CompressionFactorSupport><scan:Min>0</scan:Min><scan:Max>100</scan:Max><scan:Normal>50</scan:Normal><scan:Step>1</scan:Step></scan:CompressionFactorSupport>"
                + "<scan:SharpenSupport><scan:Min>0</scan:Min><scan:Max>5</scan:Max><scan:Normal>2</scan:Normal><scan:Step>1</scan:Step></scan:SharpenSupport>"
                + "<scan:StoredJobRequestSupport><scan:MaxStoredjobRequests>4</scan:MaxStoredjobRequests><scan:TimeoutInSeconds>60</scan:TimeoutInSeconds></scan:StoredJobRequestSupport>"
                + "<scan:Certifications><scan:Certification><scan:Name>eSCL</scan:Name><scan:Version>2.6</scan:Version></scan:Certification></scan:Certifications>"
                + "</scan:ScannerCapabilities>";
    }
}
