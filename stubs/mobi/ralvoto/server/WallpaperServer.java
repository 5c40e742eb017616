/*
 * Stand-in for the maker's wallpaper server (WallpaperApi's endpoints), hooked into StandInServer.
 * Serves the images of the folder it is given, each subfolder a category (ids count from 1 in name
 * order, image ids the same over all images), and keeps the ratings it gets in ratings.properties
 * there. Hot lists go by average rating, latest lists by file time.
 */
package mobi.ralvoto.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class WallpaperServer implements HttpHandler {
    public static final String PATH = "/index.php/tools/blocks/search_wallpapers/";

    final File dir;
    final File ratingsFile;
    /** Image path = "sum-of-ratings votes". */
    final Properties ratings = new Properties();

    public WallpaperServer(File dir) throws IOException {
        this.dir = dir;
        ratingsFile = new File(dir, "ratings.properties");
        if (ratingsFile.isFile()) {
            try (InputStream in = new FileInputStream(ratingsFile)) {
                ratings.load(in);
            }
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> q = StandInServer.query(ex);
        if (name.startsWith("files/") && !name.contains("..")) {
            StandInServer.sendFile(ex, new File(dir, name.substring(6)));
            return;
        }
        File[] categories = sorted(dir.listFiles(File::isDirectory));
        List<String> images = new ArrayList<>();
        for (File category : categories) {
            for (File f : sorted(category.listFiles(File::isFile))) {
                images.add(category.getName() + "/" + f.getName());
            }
        }
        List<String> some = new ArrayList<>(images);
        String json;
        if (name.equals("fetch_hot_wallpapers.php")) {
            some.sort(Comparator.comparingDouble(p -> -average(p)));
            json = list(images, some, ex, q, 0);
        } else if (name.equals("fetch_latest_wallpapers.php")) {
            some.sort(Comparator.comparingLong(p -> -new File(dir, p).lastModified()));
            json = list(images, some, ex, q, 0);
        } else if (name.equals("fetch_wallpaper_categories.php")) {
            StringBuilder sb = new StringBuilder("{\"items\":[");
            for (int i = 0; i < categories.length; i++) {
                sb.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1)
                        .append(",\"name\":").append(quote(categories[i].getName())).append('}');
            }
            json = sb.append("]}").toString();
        } else if (name.equals("fetch_wallpapers_one_category.php")) {
            int id = Integer.parseInt(q.get("categoryid"));
            some.removeIf(p -> id < 1 || id > categories.length || !p.startsWith(categories[id - 1].getName() + "/"));
            json = list(images, some, ex, q, Integer.parseInt(q.get("page")));
        } else if (name.equals("rate_one_wallpaper.php")) {
            int entry = Integer.parseInt(q.get("entryid"));
            if (entry < 1 || entry > images.size()) {
                StandInServer.notFound(ex);
                return;
            }
            String p = images.get(entry - 1);
            double[] r = rating(p);
            r[0] += Integer.parseInt(q.get("rating"));
            r[1]++;
            ratings.setProperty(p, r[0] + " " + (int) r[1]);
            try (OutputStream out = new FileOutputStream(ratingsFile)) {
                ratings.store(out, "image = sum of ratings, votes");
            }
            json = "{\"rating\":" + average(p) + ",\"votes\":" + (int) r[1] + "}";
        } else {
            StandInServer.notFound(ex);
            return;
        }
        StandInServer.send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Page page of count of the chosen images; ids are places in the list of all images. */
    String list(List<String> all, List<String> chosen, HttpExchange ex, Map<String, String> q, int page) {
        int count = Integer.parseInt(q.get("count"));
        StringBuilder sb = new StringBuilder("{\"baseurl\":")
                .append(quote("http://" + StandInServer.host(ex) + PATH + "files/")).append(",\"items\":[");
        for (int i = page * count; i < Math.min(chosen.size(), (page + 1) * count); i++) {
            String p = chosen.get(i);
            String title = p.substring(p.indexOf('/') + 1).replaceAll("\\.[^.]*$", "");
            sb.append(i > page * count ? "," : "").append("{\"id\":").append(all.indexOf(p) + 1)
                    .append(",\"title\":").append(quote(title)).append(",\"path\":").append(quote(p)).append('}');
        }
        return sb.append("]}").toString();
    }

    /** Sum of ratings and votes of an image. */
    double[] rating(String path) {
        String[] v = ratings.getProperty(path, "0 0").split(" ");
        return new double[] {Double.parseDouble(v[0]), Double.parseDouble(v[1])};
    }

    double average(String path) {
        double[] r = rating(path);
        return r[1] == 0 ? 0 : r[0] / r[1];
    }

    static File[] sorted(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
