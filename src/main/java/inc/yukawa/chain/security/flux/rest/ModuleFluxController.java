package inc.yukawa.chain.security.flux.rest;

import inc.yukawa.chain.base.core.domain.module.ModuleInfo;
import inc.yukawa.chain.base.core.service.ModuleAspect;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
public class ModuleFluxController {

    private final ModuleAspect moduleAspect;

    public ModuleFluxController(final ModuleAspect moduleAspect) {
        this.moduleAspect = moduleAspect;
    }

    @GetMapping("/admin/module")
    public Mono<ModuleInfo> info() {
        return moduleAspect.info();
    }

}
