// Stand-in for the base library's ModuleInfo.
package inc.yukawa.chain.base.core.domain.module;

import inc.yukawa.chain.base.core.domain.info.Info;

import java.util.Set;

public class ModuleInfo extends Info {

    public final String url;

    public final String version;

    public Set<AspectInfo> aspects;

    public ModuleInfo(final String name, final String reg, final String type, final String url, final String version) {
        super(name, reg, type);
        this.url = url;
        this.version = version;
    }

    public void setAspects(final Set<AspectInfo> aspects) {
        this.aspects = aspects;
    }

}
