// Stand-in for the base library's AspectInfo.
package inc.yukawa.chain.base.core.domain.module;

import inc.yukawa.chain.base.core.domain.info.Info;

import java.util.Set;

public class AspectInfo {

    public final String url;

    public final Info info;

    public final Set<String> requests;

    public AspectInfo(final String url, final Info info, final Set<String> requests) {
        this.url = url;
        this.info = info;
        this.requests = requests;
    }

}
