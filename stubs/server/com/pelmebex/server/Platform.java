/*
 * Platform part of the API stand-in server: v1/c/p (the platform config that UpdateCheckHandler and
 * OnlineSettings.shouldUpdateSettings decrypt themselves: the update-check URL and the settings,
 * with every host pointed at this server) and the plain files fetched outside PredictionApi, the
 * update JSON that UpdateChecker reads and the campaign app list (CampaignConfig), both taken from
 * the data file's "update" and "campaign" sections ("{base}" in them is this server's address),
 * the app packages that the campaign list offers for download (/static/apps/<name>.apk), and the
 * plain pages and pictures that the app and its settings name (help pages, dna.html, banner1.png,
 * ...), served as they are from the files of STATIC_DIR, beside the sample data.
 */
package com.pelmebex.server;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

final class Platform {
    static final String UPDATE_PATH = "/static/update.json";
    static final String CAMPAIGN_PATH = "/static/campaign.json";
    static final String APPS_PATH = "/static/apps";
    static final String STATIC_DIR = "src/test/resources/server/static";

    private Platform() {
    }

    static void register(ApiServer server) {
        server.route("v1/c/p", true, r -> {
            String host = r.server.host();
            String base = r.server.baseUrl();
            Map<String, Object> settings = Json.obj("apiHost", host, "socialHost", host, "socialHostAlt", host, "userHost", host,
                    "staticFileUrl", base + "/static/", "resourceHost", base + "/res/");
            return Json.obj("p", r.q("p"), "updateConfig", base + UPDATE_PATH, "settings", settings);
        });
        server.route(UPDATE_PATH, false, r -> section(r, "update"));
        server.route(CAMPAIGN_PATH, false, r -> section(r, "campaign"));
        server.route(APPS_PATH, false, Platform::apk);
        File[] files = new File(STATIC_DIR).listFiles();
        for (File file : files == null ? new File[0] : files)
            server.route("/static/" + file.getName(), false, r -> Files.readAllBytes(file.toPath()));
    }

    /** An app package the campaign list offers for download: made-up bytes, the same for each fetch. */
    private static byte[] apk(ApiServer.Request r) throws ApiServer.Failure {
        if (r.rest.length != 1 || !r.rest[0].endsWith(".apk"))
            throw new ApiServer.Failure("no such file");
        byte[] bytes = new byte[20_000];
        new java.util.Random(r.rest[0].hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static String section(ApiServer.Request r, String name) throws ApiServer.Failure {
        Object value = r.server.data.get(name);
        if (value == null)
            throw new ApiServer.Failure("no " + name + " in the data file");
        // "{base}" in the data stands for this server's address
        return Json.write(value).replace("{base}", r.server.baseUrl());
    }
}
