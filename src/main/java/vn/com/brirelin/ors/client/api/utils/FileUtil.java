/*
 * Loads key/value properties from the stream FileUtils gives for a name; load failures surface as
 * IOException.
 */
package vn.com.brirelin.ors.client.api.utils;

import java.io.IOException;
import java.util.Properties;

import vn.com.brirelin.lib.commonlib.file.FileUtils;

public class FileUtil {

    public static Properties getProperties(String propertieFile) throws IOException {

        Properties prop = new Properties();
        prop.load(FileUtils.getInputStream(propertieFile));
        return prop;
    }
}
