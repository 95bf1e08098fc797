/*
 * A single sound inside an audio block, carrying only the fields of BaseAudioModel.
 */
package unnamed;

public final class BlockSound extends BaseAudioModel
{
}
