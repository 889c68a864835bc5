/*
 * Stand-in for FileUtils of the maker's common library (vn.com.brirelin.lib.commonlib),
 * which no registry serves. It holds only the one method this library calls.
 */
package vn.com.brirelin.lib.commonlib.file;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static InputStream getInputStream(String fileName) throws IOException {
        return new FileInputStream(fileName);
    }
}
