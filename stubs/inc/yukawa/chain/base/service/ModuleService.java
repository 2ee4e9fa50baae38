// Stand-in for the base library's ModuleService.
package inc.yukawa.chain.base.service;

import inc.yukawa.chain.base.core.domain.module.ModuleInfo;
import inc.yukawa.chain.base.core.service.ModuleAspect;

import reactor.core.publisher.Mono;

public class ModuleService implements ModuleAspect {

    private final ModuleInfo info;

    public ModuleService(final ModuleInfo info) {
        this.info = info;
    }

    @Override
    public Mono<ModuleInfo> info() {
        return Mono.just(info);
    }

}
