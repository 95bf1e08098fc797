package unnamed;

/**
 * The editor made concrete; ChangeJournal and the adapters reach it under this name.
 */
public class MainActivity extends BeatBoxActivity {
}
