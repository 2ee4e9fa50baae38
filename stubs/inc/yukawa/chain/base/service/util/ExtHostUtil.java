// Stand-in for the base library's ExtHostUtil.
package inc.yukawa.chain.base.service.util;

import inc.yukawa.chain.kafka.util.StreamUtil;

public final class ExtHostUtil {

    public static String getExtServiceUrl(final String[] schemes, final String host, final int port, final String path) {
        return schemes[0] + "://" + StreamUtil.initHostAddress(host) + ":" + port + path;
    }

}
