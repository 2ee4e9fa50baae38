package inc.yukawa.chain.security.service;

import inc.yukawa.chain.base.mono.repos.MonoRepository;
import inc.yukawa.chain.security.domain.Account;

import org.springframework.security.crypto.password.PasswordEncoder;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public class AccountService implements AccountAspect {

    private final MonoRepository<Account, String> repository;

    private final PasswordEncoder encoder;

    public AccountService(final MonoRepository<Account, String> repository, final PasswordEncoder encoder) {
        this.repository = repository;
        this.encoder = encoder;
    }

    @Override
    public Flux<Account> list() {
        return repository.findAll();
    }

    @Override
    public Mono<Account> put(final Account account) {
        return repository.put(new Account(account.getUsername(), encoder.encode(account.getPassword()), account.getRoles()));
    }

    @Override
    public Mono<Void> delete(final String username) {
        return repository.delete(username);
    }

}
