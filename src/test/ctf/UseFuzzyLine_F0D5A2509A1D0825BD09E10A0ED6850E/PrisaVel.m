function [s, n] = PrisaVel(varargin)
% The tests' own function: the sum of the inputs (numbers or numeric text) and their count.
s = 0;
for k = 1:nargin
  v = varargin{k};
  if ischar(v)
    if strcmp(v, 'fail'), error('PrisaVel: cannot add %s', v); end
    v = str2double(v);
  end
  s = s + sum(v(:));
end
n = nargin;
if nargout == 0, disp(s); end
