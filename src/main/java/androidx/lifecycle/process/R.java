package androidx.lifecycle.process;

public final class R {
  private R() {}

  public static final class id {
    // aapt resource value: 0x7f0a0264
    public static final int view_tree_lifecycle_owner = 0x7f0a0264;

    private id() {}
  }
}
