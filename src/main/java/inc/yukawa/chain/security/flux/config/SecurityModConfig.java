/*
 * Publishes module metadata for the security service: each listed aspect class becomes an
 * AspectInfo with its endpoint URL, display name, class name and annotated request names, and the
 * resulting set is injected into the ModuleInfo bean. The whole configuration is active only under
 * the mod-aspect, all-aspects or default profiles.
 */
package inc.yukawa.chain.security.flux.config;

import inc.yukawa.chain.base.core.anno.ChainRequest;
import inc.yukawa.chain.base.core.domain.info.Info;
import inc.yukawa.chain.base.core.domain.module.AspectInfo;
import inc.yukawa.chain.base.core.domain.module.ModuleInfo;
import inc.yukawa.chain.base.core.service.ModuleAspect;
import inc.yukawa.chain.base.service.ModuleService;
import inc.yukawa.chain.base.service.config.ModAspectConfigBase;
import inc.yukawa.chain.base.service.util.ExtHostUtil;
import inc.yukawa.chain.base.service.util.ModUtil;
import inc.yukawa.chain.security.service.AccountAspect;
import inc.yukawa.chain.security.service.RevocationAspect;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
@Profile({"mod-aspect", "all-aspects", "default"})
public class SecurityModConfig extends ModAspectConfigBase {

    @Bean
    public ModuleAspect modAspect(final ModuleInfo info) {
        return new ModuleService(info);
    }

    @Bean
    public Set<AspectInfo> aspectInfos() {
        return Arrays.stream(new Class<?>[] {AccountAspect.class, ModuleAspect.class, RevocationAspect.class}).map(cls -> {
            final String apiUrl = apiUrl("security");
            // Every "Aspect" in the simple name is removed, so AccountAspect yields name
            // "Account", registration key "account" and URL apiUrl + "/account".
            final String name = cls.getSimpleName().replace("Aspect", "");
            final String reg = name.toLowerCase();
            // Request names come from scanning the class for ChainRequest annotations; collecting
            // into a set drops duplicates.
            final Set<String> requests = ModUtil.scanRequestNames(cls, ChainRequest.class).toStream().collect(Collectors.toSet());
            return new AspectInfo(apiUrl + "/" + reg, new Info(name, reg, cls.getName()), requests);
        }).collect(Collectors.toSet());
    }

    @Bean
    public ModuleInfo moduleInfo(Set<AspectInfo> aspects) {
        final String apiUrl = apiUrl("security");
        final ModuleInfo modInfo = new ModuleInfo("Console Module", "security", null, apiUrl, "2.0.1");
        modInfo.setAspects(aspects);
        return modInfo;
    }

    protected String apiUrl(final String reg) {
        // Built from the inherited external scheme, host, port and path settings.
        return ExtHostUtil.getExtServiceUrl(extSchemes, extHost, extPort, extPath);
    }

}
