// Stand-in for the base library's Info.
package inc.yukawa.chain.base.core.domain.info;

public class Info {

    public final String name;

    public final String reg;

    public final String type;

    public Info(final String name, final String reg, final String type) {
        this.name = name;
        this.reg = reg;
        this.type = type;
    }

}
