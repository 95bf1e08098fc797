package unnamed;

public interface BasePresenterContract extends ActivityView {
}
