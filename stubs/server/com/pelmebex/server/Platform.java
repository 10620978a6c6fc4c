/*
 * Platform part of the API stand-in server: v1/c/p (the platform config that UpdateCheckHandler and
 * OnlineSettings.shouldUpdateSettings decrypt themselves: the update-check URL and the settings,
 * with every host pointed at this server) and the plain files fetched outside PredictionApi, the
 * update JSON that UpdateChecker reads and the campaign app list (CampaignConfig), both taken from
 * the data file's "update" and "campaign" sections.
 */
package com.pelmebex.server;

import java.util.Map;

final class Platform {
    static final String UPDATE_PATH = "/static/update.json";
    static final String CAMPAIGN_PATH = "/static/campaign.json";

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
    }

    private static String section(ApiServer.Request r, String name) throws ApiServer.Failure {
        Object value = r.server.data.get(name);
        if (value == null)
            throw new ApiServer.Failure("no " + name + " in the data file");
        return Json.write(value);
    }
}
