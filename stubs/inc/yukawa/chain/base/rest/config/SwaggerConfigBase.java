// Stand-in for the base library's SwaggerConfigBase.
package inc.yukawa.chain.base.rest.config;

import inc.yukawa.chain.base.service.config.ModAspectConfigBase;
import inc.yukawa.chain.base.service.util.ExtHostUtil;
import inc.yukawa.chain.kafka.util.StreamUtil;

import org.springframework.beans.factory.annotation.Value;

public class SwaggerConfigBase extends ModAspectConfigBase {

    @Value("${chain.version:dev}")
    protected String version;

    @Value("${chain.app-prefix:chain-}")
    protected String appPrefix;

    protected String swaggerHost() {
        return StreamUtil.initHostAddress(extHost) + ":" + extPort;
    }

    protected String[] swaggerSchemes() {
        return extSchemes;
    }

    protected String swaggerLoginFormUrl() {
        return ExtHostUtil.getExtServiceUrl(extSchemes, extHost, extPort, extPath) + "/oauth/token";
    }

}
