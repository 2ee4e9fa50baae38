package inc.yukawa.chain.security.flux.rest;

import inc.yukawa.chain.security.domain.Account;
import inc.yukawa.chain.security.service.AccountAspect;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/accounts")
public class AccountFluxController {

    private final AccountAspect accountAspect;

    public AccountFluxController(final AccountAspect accountAspect) {
        this.accountAspect = accountAspect;
    }

    @GetMapping
    public Flux<Account> list() {
        return accountAspect.list();
    }

    @PostMapping
    public Mono<Account> put(@RequestBody final Account account) {
        return accountAspect.put(account);
    }

    @DeleteMapping
    public Mono<Void> delete(@RequestParam final String username) {
        return accountAspect.delete(username);
    }

}
