package inc.yukawa.chain.security.domain;

import java.util.Collections;
import java.util.List;

public class Account {

    private final String username;

    private final String password;

    private final List<String> roles;

    public Account(final String username, final String password, final List<String> roles) {
        this.username = username;
        this.password = password;
        this.roles = roles == null ? Collections.emptyList() : roles;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public List<String> getRoles() {
        return roles;
    }

}
