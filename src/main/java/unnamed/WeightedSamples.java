package unnamed;

/**
 * One segment's samples, with its volume (0 to 100) used as a weight. The byte constructor fills
 * rawData instead of samples.
 */
final class WeightedSamples 
{
	 WeightedSamples(byte vol, double[] s) {
		volume = vol;
		samples = s;
	}
	
	 WeightedSamples(byte vol, byte[] us) {
		volume = vol;
		rawData = us;
	}

	public double[] samples;
	public byte[] rawData;
    public byte volume;
}
