// Stand-in for the base library's ModAspectConfigBase.
package inc.yukawa.chain.base.service.config;

import org.springframework.beans.factory.annotation.Value;

public class ModAspectConfigBase {

    @Value("${chain.ext.schemes}")
    protected String[] extSchemes;

    @Value("${chain.ext.host}")
    protected String extHost;

    @Value("${chain.ext.port}")
    protected int extPort;

    @Value("${chain.ext.path}")
    protected String extPath;

}
