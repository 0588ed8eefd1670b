/*
 * Loads six JSON configurations from raw resources into the shared MasterConfig when startService
 * runs. The URL and pre-chat visibility configs are single resources. The other four come from
 * lists of resource ids, and getConfigIndex picks the entry whose resource name ends with the
 * current language. currentConfig names the config being loaded so that errors 905, 906 and 908
 * say which one failed.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

class ConfigService {

    private VFChat vfChat;

    private String language;

    /**
     * Placeholder replaced in error messages with the name of currentConfig.
     */
    private final String variable = "{var}";

    /**
     * Must be set before each load, so any exception message names the config that was being read.
     */
    private Config currentConfig;

    private MasterConfig masterConfig;

    /**
     * Loads run in a fixed order, and the first failure throws, so the configs after it stay
     * unset.
     */
    void startService() throws VFChatException {

        vfChat = VFChat.getVFChat();
        masterConfig = vfChat.getMasterConfig();
        language = vfChat.getLanguage();

        currentConfig = Config.UrlConfig;
        masterConfig.setUrlConfig(readConfig(vfChat.getUrlConfigs(), UrlConfig.class));

        currentConfig = Config.PreChatVisibilityConfig;
        masterConfig.setPreChatVisibilityConfig(readConfig(vfChat.getPreChatVisibiltiyConfig(), PreChatVisibilityConfig.class));

        currentConfig = Config.ChatTopicsConfig;
        masterConfig.setChatTopicsConfig(readConfig(vfChat.getChatTopicsConfigs().get(getConfigIndex(vfChat.getChatTopicsConfigs())), ChatTopicsConfig.class));

        currentConfig = Config.LocalizationConfig;
        masterConfig.setLocalizationConfig(readConfig(vfChat.getLocalizationConfigs().get(getConfigIndex(vfChat.getLocalizationConfigs())), LocalizationConfig.class));

        currentConfig = Config.ProfanityConfig;
        masterConfig.setProfanityConfig(readConfig(vfChat.getProfanityConfigs().get(getConfigIndex(vfChat.getProfanityConfigs())), ProfanityConfig.class));

        currentConfig = Config.MessagesConfig;
        masterConfig.setMessagesConfig(readConfig(vfChat.getMessagesConfigs().get(getConfigIndex(vfChat.getMessagesConfigs())), MessagesConfig.class));
    }

    /**
     * Returns the first index whose resource name ends with the language. With language "de", a
     * name ending in "_de" matches, and its position is returned. Names that are null are skipped.
     * If nothing matches, including on an empty list, it throws 908.
     */
    private int getConfigIndex(ArrayList<Integer> intList) throws VFChatException {

        Context context = vfChat.getContext();
        for (int i = 0; i < intList.size(); i++) {
            String resourceName = context.getResources().getResourceName(intList.get(i));
            if (resourceName == null) {
                continue;
            }
            if (language.equals(resourceName.substring(resourceName.length() - language.length()))) {
                return i;
            }
        }

        throw new VFChatException(908, "{var} not found according to the selected language. Please add missing files".replace(variable, currentConfig.toString()));
    }

    /**
     * Reads the resource line by line, replaces {server} with VFChat.serverUrl and parses the
     * result with Gson into the requested type.
     */
    public <T> T readConfig(int resourceId, Class<T> type) throws VFChatException {

        try (InputStream inputStream = VFChat.getVFChat().getContext().getResources().openRawResource(resourceId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            // Lines are joined without separators, so the line breaks of the file are dropped
            // before parsing.
            String jsonString = "";
            String buffer = "";
            while ((buffer = reader.readLine()) != null) {
                jsonString += buffer;
            }
            // The URL config names the chat server as {server}, e.g. "{server}/availability".
            jsonString = jsonString.replace("{server}", VFChat.serverUrl);
            return type.cast(new Gson().fromJson(jsonString, type));
        } catch (Exception e) {
            // Gson parse errors are recognised by their exception type and become 905.
            // Any other failure, including a missing resource, becomes 906.
            if (e instanceof JsonParseException) {
                throw new VFChatException(905, "Parsing {var} exception. Please set expected {var} JSON.".replace(variable, currentConfig.toString()));
            }
            throw new VFChatException(906, "Missing {var} file. Please add the file.".replace(variable, currentConfig.toString()));
        }
    }
}
