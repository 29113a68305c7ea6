package unnamed;

/** The request a backported-fix list is made for; ConfigProvider ignores it. */
public interface FixListRequest {}
