/*
 * Holds one InitConfig for the whole process in a singleton that is created eagerly. getInitConfig
 * returns null until setInitConfig is called, which MainActivity.onCreate does from a string
 * resource.
 */
package com.elvano.sdk.platform.config;

import com.elvano.sdk.platform.module.base.response.InitConfig;

/**
 * Single shared holder of the platform's InitConfig.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private InitConfig initConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public void setInitConfig(InitConfig initConfig) {
        this.initConfig = initConfig;
    }
}
