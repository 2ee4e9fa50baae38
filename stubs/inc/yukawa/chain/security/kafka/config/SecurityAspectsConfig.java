// Stand-in for the Kafka security library's SecurityAspectsConfig.
package inc.yukawa.chain.security.kafka.config;

import inc.yukawa.chain.security.domain.Account;
import inc.yukawa.chain.security.kafka.dao.AccountRepository2;

import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.security.core.userdetails.ReactiveUserDetailsService;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

public class SecurityAspectsConfig {

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    @Bean("security.AccountRepository")
    public AccountRepository2 accountRepository(final Environment env, final PasswordEncoder encoder) {
        final AccountRepository2 repos = new AccountRepository2();
        for (final Account account : Binder.get(env).bindOrCreate("chain.security.accounts", Bindable.listOf(Account.class))) {
            repos.put(new Account(account.getUsername(), encoder.encode(account.getPassword()), account.getRoles()));
        }
        return repos;
    }

    @Bean
    public ReactiveUserDetailsService userDetailsService(final AccountRepository2 accounts) {
        return username -> accounts.get(username).map(account -> User.withUsername(account.getUsername()).password(account.getPassword()).authorities(account.getRoles().toArray(new String[0])).build());
    }

}
